package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryRequestConsumer implements ResultConsumer {

    public final TelemetryData telemetryData;

    public TelemetryRequestConsumer(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }

    @Override
    public final void accept(Object api, Object task) throws RemoteException {
        TelemetryData telemetryData = this.telemetryData;
        TelemetryServiceClient service = (TelemetryServiceClient)api;
        TaskResultSource taskCompletionSource = (TaskResultSource)task;
        ApiSpec.ClientKey<TelemetryServiceClient> CLIENT_TELEMETRY = TelemetryApiClient.CLIENT_KEY;
        ((TelemetryService)service.getService()).logTelemetryData(telemetryData);
        taskCompletionSource.setResult(null);
    }

}
