package unnamed;

/**
 * Client that also takes an ISignInCallbacks result and supports cancel.
 */
public interface PendingResultCallback extends ApiSpec.Client {

    public abstract void deliverResult(ISignInCallbacks result);

    public abstract void cancel();
}
