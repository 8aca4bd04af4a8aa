package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * Remote telemetry logging service: takes one batch of telemetry data.
 */
public interface TelemetryService extends IInterface {
    /**
     * A remote call, so binder failures reach the caller as RemoteException.
     */
    void logTelemetryData(TelemetryData telemetryData) throws RemoteException;
}
