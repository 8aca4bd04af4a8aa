package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An operation in progress: its result once known, the callbacks waiting for it and the call that
 * is still pending.
 */
public class PendingOperation {
    /**
     * null until setResult is called.
     */
    public OperationResult result;
    public final List<ResultCallback> callbacks = new ArrayList<>();
    /**
     * Holds whatever call is pending; null until setPendingCall.
     */
    public Object pendingCall;

    public static void setResult(PendingOperation operation, OperationResult result) {
        operation.result = result;
    }

    public static OperationResult getResult(PendingOperation operation) {
        return operation.result;
    }

    /**
     * Returns the live list, not a copy: callers add or remove callbacks on the operation itself.
     */
    public static List<ResultCallback> getCallbacks(PendingOperation operation) {
        return operation.callbacks;
    }

    public static void setPendingCall(PendingOperation operation, Object pendingCall) {
        operation.pendingCall = pendingCall;
    }
}
