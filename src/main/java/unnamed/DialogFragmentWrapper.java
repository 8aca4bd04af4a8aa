/*
 * Wraps an existing Dialog in a DialogFragment so a FragmentManager can show it. newInstance
 * rejects a null dialog, removes the dialog's own cancel and dismiss listeners and stores it.
 * onCreateDialog hands that dialog back to the framework, and onCancel forwards cancellation to
 * the optional listener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public class DialogFragmentWrapper extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog fallbackDialog;

    public static DialogFragmentWrapper newInstance(Dialog dialog,
                                                    DialogInterface.OnCancelListener listener) {
        DialogFragmentWrapper fragment = new DialogFragmentWrapper();
        Dialog checkedDialog = Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        // With its own listeners removed, cancellation reaches the caller only through this
        // fragment's onCancel and the stored listener.
        checkedDialog.setOnCancelListener(null);
        checkedDialog.setOnDismissListener(null);
        fragment.dialog = checkedDialog;
        if (listener != null) {
            fragment.cancelListener = listener;
        }
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog target = dialog;
        // No stored dialog, for example when the framework rebuilds the fragment through its
        // no-argument constructor: the fragment stops showing as a dialog, and an empty
        // AlertDialog is built once and reused.
        if (target == null) {
            setShowsDialog(false);
            if (fallbackDialog == null) {
                Activity owner = Preconditions.checkNotNull(getActivity());
                fallbackDialog = new AlertDialog.Builder(owner).create();
            }
            target = fallbackDialog;
        }
        return target;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
