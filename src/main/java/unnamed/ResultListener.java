package unnamed;

/**
 * Receives the result of an operation.
 */
public interface ResultListener {
    /**
     * Same shape as ResultCallback.onComplete, but a separate type, so the two are not
     * interchangeable.
     */
    void onResult(OperationResult result);
}
