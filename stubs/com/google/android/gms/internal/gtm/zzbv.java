// Stand-in for Google Analytics' analytics context (gtm zzbv; the GA impl is not served): context, clock, client id, ad info, app and device info.
package com.google.android.gms.internal.gtm;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public class zzbv {
    public final Context context;
    public final String clientId;
    public final zzbi adInfo;

    public zzbv(Context context, String clientId, zzbi adInfo) {
        this.context = context;
        this.clientId = clientId;
        this.adInfo = adInfo;
    }

    public Context zzd() {
        return context;
    }

    public Clock zzr() {
        return DefaultClock.getInstance();
    }

    /**
     * The client id provider.
     */
    public ClientIdSource zzi() {
        return new ClientIdSource(clientId);
    }

    /**
     * The advertising-id info.
     */
    public zzbi zze() {
        return adInfo;
    }

    /**
     * The app info provider: the application's info.
     */
    public InfoSource zzh() {
        return new InfoSource(context.getApplicationInfo());
    }

    /**
     * The device info provider: the display metrics.
     */
    public InfoSource zzk() {
        return new InfoSource(context.getResources().getDisplayMetrics());
    }

    public static final class ClientIdSource {
        public final String clientId;

        public ClientIdSource(String clientId) {
            this.clientId = clientId;
        }

        public String zzb() {
            return clientId;
        }
    }

    public static final class InfoSource {
        public final Object info;

        public InfoSource(Object info) {
            this.info = info;
        }

        public Object zza() {
            return info;
        }
    }
}
