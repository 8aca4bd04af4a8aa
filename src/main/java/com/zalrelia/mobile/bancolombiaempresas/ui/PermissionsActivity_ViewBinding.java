package com.zalrelia.mobile.bancolombiaempresas.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalrelia.mobile.bancolombiaempresas.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The description strings name the field or method in the error thrown when a required view id is
 * missing from the layout.
 */
public class PermissionsActivity_ViewBinding implements Unbinder {
    public PermissionsActivity target;

    public View acceptButton;
    public View dismissButton;

    public PermissionsActivity_ViewBinding(PermissionsActivity target, View viewRoot) {
        this.target = target;
        target.txtTitle = Utils.findRequiredViewAsType(viewRoot, R.id.textview_subtitulo, "field 'txtTitle'", TextView.class);

        acceptButton = Utils.findRequiredView(viewRoot, R.id.btnAccept, "method 'onClickAccept'");
        // The debouncing listener drops rapid repeat taps, so a double tap does not fire the
        // handler twice.
        acceptButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickAccept();
            }
        });
        dismissButton = Utils.findRequiredView(viewRoot, R.id.btnDismiss, "method 'onClickCancel'");
        dismissButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        PermissionsActivity target = this.target;
        // Unbinding works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        // Removing the listeners keeps the views from holding references to the target after
        // unbind.
        acceptButton.setOnClickListener(null);
        acceptButton = null;
        dismissButton.setOnClickListener(null);
        dismissButton = null;
    }
}
