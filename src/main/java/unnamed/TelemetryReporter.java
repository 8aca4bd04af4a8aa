package unnamed;

import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Utility that reports telemetry when API calls to Google Play services are finished.
 */
public final class TelemetryReporter<T> implements OnCompleteListener<T> {

  /**
   * The {@link ApiManager} that will be reporting telemetry.
   */
  public final ApiManager client;

  /**
   * The id of the API called during the telemetry event.
   */
  public final int apiId;

  /**
   * The {@link ApiKey} that was used for the telemetry event.
   */
  public final ApiKey<?> api;

  /**
   * Start time in milliseconds (wall time).
   */
  public final long startTimeMillis;

  /**
   * Start time in milliseconds (elapsed time).
   */
  public final long startElapsedRealtime;

  public TelemetryReporter(ApiManager client, int methodId, ApiKey<?> api,
      long startTimeMillis, long startElapsedRealtime, String packageName,
      String contextId) {
    this.client = client;
    this.apiId = methodId;
    this.api = api;
    this.startTimeMillis = startTimeMillis;
    this.startElapsedRealtime = startElapsedRealtime;
  }

  /**
   * Creates a telemetry reporter which starts collecting data for an outgoing API call.
   *
   * @param client the client that will report the telemetry.
   * @param apiId the id of the API being called.
   * @param api the API that is being called.
   */
  public static <T> TelemetryReporter<T> create(ApiManager client,
      int apiId, ApiKey<?> api) {
    // Callers must handle null, which means no telemetry is collected for this call.
    if (!client.isTelemetryAvailable()) {
      return null;
    }
    // Retrieve configuration and bail if it is not enabled
    RootTelemetryConfiguration config = RootTelemetryConfigManager.getInstance().getConfig();
    boolean hasPermission = true;
    // With no root config, the call is still timed and later reported with default settings.
    if (config != null) {
      if (!config.getMethodInvocationTelemetryEnabled()) {
        return null;
      }
      hasPermission = config.getMethodTimingTelemetryEnabled();
      ApiConnection connection = client.getConnection(api);
      if (connection != null) {
        if (!(connection.getClient() instanceof BaseGmsClient)) {
          return null;
        }
        BaseGmsClient baseClient = (BaseGmsClient) connection.getClient();
        // Per-method configuration applies only when the client has connection info and is not
        // connecting. Otherwise the root flag stands.
        if (baseClient.hasConnectionInfo() && !baseClient.isConnecting()) {
          ConnectionTelemetryConfiguration ctc = getTelemetryConfiguration(
              connection, baseClient, apiId);
          if (ctc == null) {
            // No usable configuration for this method, bail
            return null;
          }
          // Count this invocation
          connection.incrementInvocationCount();
          // Reset the flag
          hasPermission = ctc.getMethodTimingTelemetryEnabled();
        }
      }
    }
    // Create reporter
    long timeMsecs = 0;
    long timeElapsed = 0;
    // Without permission both times stay 0. onComplete treats a startTimeMillis of 0 as untimed.
    if (hasPermission) {
      timeMsecs = System.currentTimeMillis();
      timeElapsed = SystemClock.elapsedRealtime();
    }
    return new TelemetryReporter<T>(
        client, apiId,
        api, timeMsecs, timeElapsed, null, null);
  }

  /**
   * Returns the client's telemetry configuration if it applies to the given method and the
   * connection's invocation count is still below its limit, otherwise null.
   */
  public static ConnectionTelemetryConfiguration getTelemetryConfiguration(ApiConnection<?> connection,
      BaseGmsClient<?> baseClient, int apiId) {
    ConnectionTelemetryConfiguration ctc = baseClient.getTelemetryConfiguration();
    if (ctc == null || !ctc.getMethodInvocationTelemetryEnabled()) {
      return null;
    }
    // When the first list exists, apiId must be in it. Otherwise apiId must not be in the second
    // list.
    int[] methods = ctc.getMethodInvocationMethodKeyAllowlist();
    if (methods == null) {
      int[] methods2 = ctc.getMethodInvocationMethodKeyDisallowlist();
      if (methods2 != null && ArrayUtils.contains(methods2, apiId)) {
        // Method excluded
        return null;
      }
    } else if (!ArrayUtils.contains(methods, apiId)) {
      // Method not included
      return null;
    }
    // Confirm there is room below the limit
    if (connection.getInvocationCount() < ctc.getMaxMethodInvocationsLogged()) {
      // Reached only when the count is strictly below the limit. With a limit of 5, counts 0
      // through 4 pass. create checks this before incrementing.
      return ctc;
    }
    return null;
  }

  @Override
  public final void onComplete(Task<T> task) {
    if (!client.isTelemetryAvailable()) {
      return;
    }
    RootTelemetryConfiguration config = RootTelemetryConfigManager.getInstance().getConfig();
    if (config != null && !config.getMethodInvocationTelemetryEnabled()) {
      return;
    }
    ApiConnection connection = client.getConnection(api);
    if (connection == null) {
      return;
    }
    if (!(connection.getClient() instanceof BaseGmsClient)) {
      return;
    }
    BaseGmsClient baseClient = (BaseGmsClient) connection.getClient();
    // Has request succeeded
    boolean hasGatedRequestSucceeded = (startTimeMillis > 0);
    // Get the client version
    int gCoreClientVersion = baseClient.getGCoreServiceId();

    // Get configuration
    boolean hasPermission = true;
    // Defaults when there is no root config: no bucket, a 5000 ms batch period and a sampling
    // ratio of 100.
    int bucketSize = 0;
    int batchPeriodMillis = 5000;
    int errorSamplingRatio = 100;
    if (config != null) {
      hasPermission = config.getMethodTimingTelemetryEnabled();
      batchPeriodMillis = config.getBatchPeriodMillis();
      errorSamplingRatio = config.getMaxMethodInvocationsInBatch();
      bucketSize = config.getVersion();
      // Timing is kept only if the call was timed and the root config permits it.
      hasGatedRequestSucceeded &= hasPermission;
      if (baseClient.hasConnectionInfo() && !baseClient.isConnecting()) {
        ConnectionTelemetryConfiguration ctc = getTelemetryConfiguration(
            connection, baseClient, apiId);
        // Nothing is logged when the method is filtered out or over its invocation limit.
        if (ctc == null) {
          return;
        }
        // Per-method configuration overrides both the timing gate and the error sampling ratio.
        hasGatedRequestSucceeded = ctc.getMethodTimingTelemetryEnabled() && startTimeMillis > 0;
        errorSamplingRatio = ctc.getMaxMethodInvocationsLogged();
      }
    }

    // Determine status code and connection result code
    int statusCode = 0, connectionResultCode = -1;
    // Success gives status 0 and connection result 0. Cancellation gives 100, and failures other
    // than ApiException give 101. A failure keeps -1 unless a ConnectionResult is attached.
    if (!task.isSuccessful()) {
      if (task.isCanceled()) {
        statusCode = 100;
      } else {
        Exception exception = task.getException();
        if (exception instanceof ApiException) {
          Status status = ((ApiException) exception).getStatus();
          statusCode = status.getStatusCode();
          ConnectionResult connectionResult = status.getConnectionResult();
          if (connectionResult != null) {
            connectionResultCode = connectionResult.getErrorCode();
          }
        } else {
          statusCode = 101;
        }
      }
    } else {
      connectionResultCode = 0;
    }

    // Kick off metrics based on configuration and permission
    long reportStartTimeMs = 0;
    long reportEndTimeMs = 0;
    // Zero timestamps with -1 elapsed mark an untimed report.
    int reportElapsedTimeMs = -1;
    if (hasGatedRequestSucceeded) {
      reportStartTimeMs = startTimeMillis;
      reportEndTimeMs = System.currentTimeMillis();
      // Uses the monotonic clock, so wall-clock changes do not skew it. An int holds about 24.8
      // days of milliseconds.
      reportElapsedTimeMs =
          (int) (SystemClock.elapsedRealtime() - startElapsedRealtime);
    }

    client.logMethodInvocation(new MethodInvocation(apiId, statusCode, connectionResultCode,
        reportStartTimeMs, reportEndTimeMs, null, null,
        gCoreClientVersion, reportElapsedTimeMs), bucketSize, batchPeriodMillis, errorSamplingRatio);
  }
}
