package unnamed;

import android.app.Dialog;
import android.widget.TextView;

/**
 * Plain dialog holding only a message; tapping the message closes it.
 */
public class MessageDialog extends Dialog {

    public MessageDialog(BaseActivity activity, String message) {
        super(activity);
        TextView text = new TextView(activity);
        text.setText(message);
        text.setPadding(40, 40, 40, 40);
        text.setOnClickListener(v -> dismiss());
        setContentView(text);
    }
}
