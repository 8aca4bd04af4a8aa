package unnamed;

import com.google.android.gms.common.internal.TelemetryData;

public interface TelemetrySender {
    /**
     * Sends telemetry data.
     */
    ResultTask<Void> sendTelemetry(TelemetryData telemetryData);
}
