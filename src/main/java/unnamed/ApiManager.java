package unnamed;

import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.MethodInvocation;

/**
 * Manager of the Google Play services API connections that reports their method telemetry.
 */
public interface ApiManager {

    /**
     * Whether telemetry can be reported at all.
     */
    boolean isTelemetryAvailable();

    /**
     * The connection of the given API, or null when it has none.
     */
    ApiConnection<?> getConnection(ApiKey<?> api);

    /**
     * Logs one finished method invocation with the batching settings it is reported under.
     */
    void logMethodInvocation(MethodInvocation invocation, int bucketSize, int batchPeriodMillis,
            int errorSamplingRatio);
}
