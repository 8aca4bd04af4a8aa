package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Plain dialog holding only a message; tapping the message closes it. Its content is set when it
 * is created, so window features can still be requested before show().
 */
public class MessageDialog extends Dialog {

    public final String message;

    public MessageDialog(BaseActivity activity, String message) {
        super(activity);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(getContext());
        text.setText(message);
        // setPadding takes pixels, not dp, so the margin looks smaller on dense screens.
        text.setPadding(40, 40, 40, 40);
        // Tapping the message is the dialog's own close action.
        text.setOnClickListener(v -> dismiss());
        setContentView(text);
    }
}
