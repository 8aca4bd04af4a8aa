package com.zalrelia.mobile.bancolombiaempresas.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalrelia.mobile.bancolombiaempresas.R;

import unnamed.BindingClickListener;
import unnamed.ViewBindings;

public class PermissionsActivity_ViewBinding implements Unbinder {
    public PermissionsActivity target;

    public View acceptButton;
    public View dismissButton;

    public PermissionsActivity_ViewBinding(PermissionsActivity target, View viewRoot) {
        this.target = target;
        target.txtTitle = ViewBindings.findViewAsType(viewRoot, R.id.textview_subtitulo, "field 'txtTitle'", TextView.class);

        acceptButton = ViewBindings.findView(viewRoot, R.id.btnAccept, "method 'onClickAccept'");
        acceptButton.setOnClickListener(new BindingClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickAccept();
            }
        });
        dismissButton = ViewBindings.findView(viewRoot, R.id.btnDismiss, "method 'onClickCancel'");
        dismissButton.setOnClickListener(new BindingClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCancel();
            }
        });
    }

}
