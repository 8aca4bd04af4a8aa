package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;

/**
 * API client of the telemetry logging service; getService gives the connected service interface.
 */
public interface TelemetryServiceClient extends Api.Client {
    /**
     * Declared to throw RemoteException, so each caller handles a failed remote call.
     */
    IInterface getService() throws RemoteException;
}
