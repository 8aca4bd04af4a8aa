/*
 * One-method contract that sends telemetry data and returns a Task completing with no value.
 */
package unnamed;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;

public interface TelemetrySender {
    /**
     * Sends telemetry data.
     */
    Task<Void> sendTelemetry(TelemetryData telemetryData);
}
