// Stand-in for Google Analytics' measurement template (GA v4 impl, not served): the base hit, and defaults applied to its copies.
package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

public abstract class HitProducer<T extends HitProducer<T>> {
    public final Context context;
    public final Clock clock;
    public final Hit baseHit = new Hit();

    public HitProducer(Context context, Clock clock) {
        this.context = context;
        this.clock = clock;
    }

    public abstract void populateHit(Hit hit);

    public void applyDefaults(Hit hit) {
        populateHit(hit);
    }
}
