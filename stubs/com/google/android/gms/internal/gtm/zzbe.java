// Stand-in for Google Analytics' core hit data (gtm zzbe; the GA impl is not served): client id and advertising id.
package com.google.android.gms.internal.gtm;

public class zzbe {
    public String clientId;
    public String advertisingId;
    public boolean adTargetingEnabled;

    public String zze() {
        return clientId;
    }

    public void zzj(String clientId) {
        this.clientId = clientId;
    }

    public String zzd() {
        return advertisingId;
    }

    public void zzi(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public void zzh(boolean adTargetingEnabled) {
        this.adTargetingEnabled = adTargetingEnabled;
    }
}
