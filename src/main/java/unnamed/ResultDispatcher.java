/*
 * Listener that completes a PendingOperation. It stores the result in the owner and delivers it to
 * each waiting callback. It then empties the callback list and clears the owner's pending call.
 */
package unnamed;

import java.util.Iterator;

public final class ResultDispatcher implements ResultListener {
    public final PendingOperation owner;

    public ResultDispatcher(PendingOperation owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(OperationResult result) {
        // Store the result, hand it to every waiting callback, then drop them
        PendingOperation.setResult(owner, result);
        // Callbacks receive the value read back from the owner through getResult, not the result
        // argument itself.
        Iterator iter = PendingOperation.getCallbacks(owner).iterator();
        while (iter.hasNext()) {
            ((ResultCallback) iter.next()).onComplete(PendingOperation.getResult(owner));
        }
        PendingOperation.getCallbacks(owner).clear();
        // Clearing the pending call last happens only after every callback has run.
        PendingOperation.setPendingCall(owner, null);
    }
}
