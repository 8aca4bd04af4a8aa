/*
 * Builds hits from a shared base hit and fills in defaults from a config object. copy starts a new
 * Hit from baseHit, attaches two data objects taken from the config and runs applyDefaults.
 * populateHit fills only empty fields, and it adds a second pair of values only when optOut is
 * set. addTrackingId replaces any destination with the same URI on the base hit.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.gtm.zzbe;
import com.google.android.gms.internal.gtm.zzbi;
import com.google.android.gms.internal.gtm.zzbv;

import java.util.ListIterator;

/**
 * Hit builder that fills in default fields for hits.
 *
 */
public class AnalyticsHit extends HitProducer<AnalyticsHit> {

    /**
     * Supplies the two values passed to super and all default data used below.
     */
    public final zzbv config;
    /**
     * When true, populateHit also copies the two values from config.zze() into hit data whose
     * zzd() is empty.
     */
    public boolean optOut;



    public AnalyticsHit(zzbv config) {
        super(config.zzd(), config.zzr());
        this.config = config;
    }

    @Override
    public final void populateHit(Hit hit) {
        // Each check only writes a field that is still empty, so values set earlier on the hit are
        // kept.
        zzbe data = hit.getData(zzbe.class);
        if (TextUtils.isEmpty(data.zze())) {
            data.zzj(config.zzi().zzb());
        }
        if (optOut && TextUtils.isEmpty(data.zzd())) {
            zzbi info = config.zze();
            data.zzi(info.zza());
            data.zzh(info.zzb());
        }
    }

    /**
     * Add any additional parameters to a new hit and return it.
     *
     * @return A new Hit based on the base hit with additional parameters
     * attached.
     */
    public final Hit copy() {
        Hit hit = new Hit(this.baseHit);

        hit.putData(config.zzh().zza());
        hit.putData(config.zzk().zza());

        applyDefaults(hit);

        return hit;
    }

    public final void addTrackingId(String trackingId) {
        // An empty tracking id is rejected before any destination is touched.
        Preconditions.checkNotEmpty(trackingId);

        Uri uri = TrackerDestination.uriFor(trackingId);
        // Removing through the iterator drops every existing destination with this URI, so after
        // the add below exactly one remains for this id.
        ListIterator<HitDestination> listIterator = baseHit.getDestinations().listIterator();
        while (listIterator.hasNext()) {
            if (uri.equals(listIterator.next().getUri())) {
                listIterator.remove();
            }
        }
        baseHit.getDestinations().add(new TrackerDestination(config, trackingId));
    }

    public final zzbv getConfig() {
        return config;
    }

    public final void setOptOut(boolean optOut) {
        this.optOut = optOut;
    }
}
