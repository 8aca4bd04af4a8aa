package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A call run on an API client that completes a task, with the features it needs, whether missing
 * features are resolved, and its method key.
 */
public abstract class ApiTaskCall {
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;
    public final int methodKey;

    public ApiTaskCall(Feature[] features, boolean autoResolveMissingFeatures, int methodKey) {
        // The array is kept as given, not copied.
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
        this.methodKey = methodKey;
    }

    /**
     * Completes the task through source; a RemoteException from the client goes to the caller.
     */
    public abstract void invoke(Api.AnyClient client, TaskCompletionSource source)
            throws RemoteException;

    /**
     * Holds the remote call an ApiTaskCall runs.
     */
    public static class Builder {
        public RemoteCall remoteCall;

        /**
         * Returns null until the builder's remoteCall is set.
         */
        public static RemoteCall getRemoteCall(Builder builder) {
            return builder.remoteCall;
        }
    }
}
