/*
 * Adapts a builder's remote call to the ApiTaskCall form. The constructor passes the feature list,
 * the auto-resolve flag and the method key to the superclass and keeps the builder. On invoke, the
 * builder's stored call receives the client and the task source, so that call is responsible for
 * completing the source.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FeatureCallAdapter extends ApiTaskCall {
    public final ApiTaskCall.Builder builder;

    /**
     * The features, autoResolveMissingFeatures and methodKey are passed to ApiTaskCall unchanged.
     */
    public FeatureCallAdapter(ApiTaskCall.Builder builder, Feature[] features,
            boolean autoResolveMissingFeatures, int methodKey) {
        super(features, autoResolveMissingFeatures, methodKey);
        this.builder = builder;
    }

    @Override
    public final void invoke(Api.AnyClient client, TaskCompletionSource source)
            throws RemoteException {
        // The call is looked up through the builder on every invoke rather than cached in this
        // object.
        ApiTaskCall.Builder.getRemoteCall(this.builder).accept(client, source);
    }
}
