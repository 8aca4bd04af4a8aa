// Stand-in for Google Analytics' tracker destination (GA v4 impl, not served): the destination of one tracking id.
package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.gtm.zzbv;

public final class TrackerDestination implements HitDestination {
    public final zzbv config;
    public final String trackingId;

    public TrackerDestination(zzbv config, String trackingId) {
        this.config = config;
        this.trackingId = trackingId;
    }

    /**
     * The destination URI of a tracking id, e.g. "uri://google-analytics.com/UA-1".
     */
    public static Uri uriFor(String trackingId) {
        return new Uri.Builder().scheme("uri").authority("google-analytics.com").path(trackingId).build();
    }

    @Override
    public Uri getUri() {
        return uriFor(trackingId);
    }
}
