/*
 * Shows the ethics-line screen opened from Contact: onCreate binds views and reads an optional
 * title extra, then setupView renders an HTML string resource in a WebView and uses the title as
 * the header text. Its two tappable layouts either dial a fixed phone URI or open a web form
 * through Navigator. Both the back button and the hardware back key reopen Contact through
 * Navigator.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.contacto;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrelia.mobile.bancolombiaempresas.R;

import unnamed.AnalyticsTracker;
import unnamed.BaseActivity;
import unnamed.Navigator;

public class LineActivity extends BaseActivity {

    @BindView(R.id.textview_subtitulo) TextView yellowBar;
    @BindView(R.id.txtLine) WebView lineWebView;
    @BindView(R.id.btnPhone) ImageButton btnPhone;

    /**
     * Null when the starting intent carries no extras or no title entry, in which case setupView
     * sets a null header text.
     */
    public String title;

    @OnClick(R.id.LayoutCall)
    public void onClickLayoutCall() {
        Uri data = Uri.parse("tel:0180005550100");
        Navigator.getInstance().dialNumber(this, data);
    }

    @OnClick(R.id.LayoutForm)
    public void onClickLayoutFrom() {
        Navigator.getInstance().openWebDetail(this, "https://reports.example:4443/app/crearcaso", getString(R.string.txtLineaEtica));
    }

    @OnClick(R.id.btnBack)
    public void onClickBack() {
        goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lineaetica_layout);
        ButterKnife.bind(this);
        Navigator.getInstance().setCurrent(38);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("title");
        }

        setupView();
    }

    public final void goBack() {
        Navigator.getInstance().openContact(this);
    }

    /**
     * Runs from onCreate after binding and after title is read, so the header shows the passed
     * title.
     */
    public void setupView() {
        lineWebView.getSettings().setUserAgentString(lineWebView.getSettings().getUserAgentString());
        // The HTML comes from a string resource, declared as UTF-8 and read as plain text, so its
        // accents and any '#' stay as written.
        lineWebView.loadDataWithBaseURL(null, getString(R.string.txtLayarLine), "text/html", "utf-8", null);

        yellowBar.setTypeface(boldFont);

        yellowBar.setText(title);

        AnalyticsTracker trkr = new AnalyticsTracker();
        trkr.trackScreen("/Android Contacto Linea Ética", this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true keeps the default back handling from running, so the back key always
        // navigates to Contact via goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
