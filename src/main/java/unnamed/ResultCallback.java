package unnamed;

/**
 * Callback waiting for a pending operation to complete.
 */
public interface ResultCallback {
    /**
     * Called with the operation's result; held in PendingOperation.callbacks.
     */
    void onComplete(OperationResult result);
}
