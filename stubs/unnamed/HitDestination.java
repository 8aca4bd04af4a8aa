// Stand-in for Google Analytics' hit destination (GA v4 impl, not served): where a hit is sent.
package unnamed;

import android.net.Uri;

public interface HitDestination {
    Uri getUri();
}
