/*
 * Runs one remote call that logs the TelemetryData held since construction. accept takes the
 * client and the task as Object, casts them to TelemetryServiceClient and TaskCompletionSource,
 * sends the data through the client's service cast to TelemetryService, and then completes the
 * task with a null result.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TelemetryRequestConsumer implements RemoteCall {

    public final TelemetryData telemetryData;

    public TelemetryRequestConsumer(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }

    @Override
    public final void accept(Object api, Object task) throws RemoteException {
        TelemetryData telemetryData = this.telemetryData;
        TelemetryServiceClient service = (TelemetryServiceClient)api;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)task;
        Api.ClientKey<TelemetryServiceClient> CLIENT_TELEMETRY = TelemetryApiClient.CLIENT_KEY;
        ((TelemetryService)service.getService()).logTelemetryData(telemetryData);
        // Runs only after logTelemetryData returns; if that call throws RemoteException, the
        // exception leaves accept before the task is completed here.
        taskCompletionSource.setResult(null);
    }

}
