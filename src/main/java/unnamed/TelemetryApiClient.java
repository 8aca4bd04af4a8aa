package unnamed;

import com.google.android.gms.common.api.Api;

/**
 * Key under which the telemetry service client is registered.
 */
public final class TelemetryApiClient {
    /**
     * A single static key, so every registration and lookup uses the same object.
     */
    public static final Api.ClientKey<TelemetryServiceClient> CLIENT_KEY = new Api.ClientKey<>();
}
