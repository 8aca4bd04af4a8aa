/*
 * Defines an Api.Client that can either be given an ISignInCallbacks result or be cancelled.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

public interface PendingResultCallback extends Api.Client {

    public abstract void deliverResult(ISignInCallbacks result);

    public abstract void cancel();
}
