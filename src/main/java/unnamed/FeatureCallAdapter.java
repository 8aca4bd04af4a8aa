package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FeatureCallAdapter extends ApiTaskCall {
    public final ApiTaskCall.Builder callback;

    /**
     * The features, z and i are passed to ApiTaskCall unchanged.
     */
    public FeatureCallAdapter(ApiTaskCall.Builder builder, Feature[] featureArr, boolean z, int i) {
        super(featureArr, z, i);
        this.callback = builder;
    }

    @Override
    public final void invoke(Api.AnyClient request, TaskCompletionSource response)
            throws RemoteException {
        // Runs the builder's remote call. A RemoteException from it propagates to the caller.
        ApiTaskCall.Builder.getRemoteCall(this.callback).accept(request, response);
    }
}
