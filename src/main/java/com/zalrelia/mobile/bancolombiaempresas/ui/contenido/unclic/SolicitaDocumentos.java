/*
 * Request-documents screen that opens a web chat. The title and the chat URI depend on Navigator's
 * current code. When the code is 39, the screen uses the txtSolicitaDocumentosEmp title and the
 * webChatEmp address; any other code keeps the defaults. The chat button records a screen view
 * named by that same code and then opens the URI. Back returns to the UnClic screen, and exit logs
 * out and restarts.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.unclic;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import unnamed.AnalyticsTracker;
import unnamed.BaseActivity;
import unnamed.Navigator;
import unnamed.NavigationHelperDialog;

public class SolicitaDocumentos extends BaseActivity {

    private Button chatButton;
    private AnalyticsTracker tracker;
    private Uri chatUri;

    private ImageView documentImage;

    private void goBack() {
        Navigator.getInstance().openUnClic(this);
    }

    private void initViews() {
        exitButton = findViewById(R.id.btnSalir);
        backButton = findViewById(R.id.btnBack);
        chatButton = findViewById(R.id.btnChat);

        TextView textviewTitle = findViewById(R.id.textview_subtitulo);

        documentImage = findViewById(R.id.imgDocumentos);

        textviewTitle.setTypeface(BaseActivity.regularFont);
        textviewTitle.setText(getString(R.string.txtSolicitaDocumentos));

        backButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        styleButton(6, exitButton);

        tracker = new AnalyticsTracker();
        tracker.trackScreen("/Android Solicita Documentos", this);
        // Sets the default chat URI first, then replaces it below when the current code is 39.
        chatUri = Uri.parse(getString(R.string.webChat));

        if (Navigator.getInstance().getCurrent() == 39) {
            textviewTitle.setText(getString(R.string.txtSolicitaDocumentosEmp));
            chatUri = Uri.parse(getString(R.string.webChatEmp));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            goBack();

        } else if (view == exitButton) {
            NavigationHelperDialog.getInstance().logoutAndRestart(this);

        } else if (view == chatButton) {
            // Checks the current code again at click time to choose the analytics label, so the
            // label matches the URI chosen in initViews.
            if (Navigator.getInstance().getCurrent() == 39) {
                tracker.trackScreen("/Android Chat Empresas", this);
            } else {
                tracker.trackScreen("/Android Chat Personas", this);
            }
            Navigator.getInstance().openViewUri(this, chatUri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_solicita_documentos);

        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The Back key leads to the UnClic screen, the same destination as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }

        return super.onKeyDown(keyCode, event);
    }

}
