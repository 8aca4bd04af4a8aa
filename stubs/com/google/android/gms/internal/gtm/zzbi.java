// Stand-in for Google Analytics' advertising-id info (gtm zzbi; the GA impl is not served).
package com.google.android.gms.internal.gtm;

public class zzbi {
    public final String advertisingId;
    public final boolean adTargetingEnabled;

    public zzbi(String advertisingId, boolean adTargetingEnabled) {
        this.advertisingId = advertisingId;
        this.adTargetingEnabled = adTargetingEnabled;
    }

    public String zza() {
        return advertisingId;
    }

    public boolean zzb() {
        return adTargetingEnabled;
    }
}
