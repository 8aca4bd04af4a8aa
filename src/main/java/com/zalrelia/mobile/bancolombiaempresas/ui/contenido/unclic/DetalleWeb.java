/*
 * Shows a web page in a WebView, with the URL and the subtitle text taken from the intent extras
 * "url" and "title". onCreate sets Navigator's current code to 36, shows progress, binds the
 * views, and then starts the load. The WebViewClient hides progress when a page finishes and keeps
 * every followed link inside this WebView. The back button and the Back key both return through
 * handleBackAction to the screen Navigator records as previous. The exit button logs out and
 * restarts.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.unclic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import unnamed.AnalyticsTracker;
import unnamed.BaseActivity;
import unnamed.Navigator;
import unnamed.NavigationHelperDialog;

public class DetalleWeb extends BaseActivity {

    /**
     * Both stay null when the intent carries no extras.
     */
    private String url, title;

    private WebView webView;

    void setupWebView() {
        // Hides the progress shown in onCreate; it runs for each page that finishes, including
        // pages reached through links.
        webView.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
            }

            // Loads the requested URL in this same view and returns true, so tapped links stay in
            // this screen instead of going to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });

        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString());

        webView.getSettings().setJavaScriptEnabled(true);

        // Together with the wide viewport below, the page is laid out at its own width and then
        // zoomed out to fit the screen.
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.info_web);
        // Marks this screen in Navigator as the current one.
        Navigator.getInstance().setCurrent(36);
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            url = b.getString("url");
            title = b.getString("title");
        }

        // The progress shown here is hidden when a page finishes or when handleBackAction leaves
        // the screen.
        showProgress();

        // initViews must run before setupWebView, because it finds the webView that setupWebView
        // configures and loads.
        initViews();
        setLogo();
        setupWebView();
    }

    private void initViews() {
        webView = findViewById(R.id.webviewMsg);

        exitButton = findViewById(R.id.btnSalir);
        backButton = findViewById(R.id.btnBack);

        TextView textviewTitle = findViewById(R.id.textview_subtitulo);

        exitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        textviewTitle.setText(title);
        textviewTitle.setTypeface(BaseActivity.regularFont);
        styleButton(6, exitButton);

        new AnalyticsTracker().trackScreen("/Android Información Web A un Clic", this);
    }

    private void setLogo() {
        ImageView logo = findViewById(R.id.logo);
        logo.setImageResource(R.drawable.logo_grupo_bc);
    }

    @Override
    public void onResume() {
        super.onResume();

        // progressVisible is static on BaseActivity, so a progress state that is still set when
        // the user returns to this screen is shown again.
        if (BaseActivity.progressVisible) {
            this.showProgressDialog();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            handleBackAction();

        } else if (view == exitButton) {
            NavigationHelperDialog.getInstance().logoutAndRestart(this);
        }
    }

    /**
     * Returns to the screen Navigator records as previous. Codes 1, 15, 16, 51, 2 and 39 reopen their
     * list screen and set that code as current again. Code 38 opens the line screen, and codes 18,
     * 21 and 54 open the "Mas" screen. Any other code logs out and restarts. Progress is hidden in
     * every case.
     */
    void handleBackAction() {
        if (Navigator.getInstance().getPrevious() == 15) {
            Navigator.getInstance().setCurrent(15);
            Navigator.getInstance().openListInfo(this, getResources().getStringArray(R.array.arraySolicitaProducto)[0]);

        } else if (Navigator.getInstance().getPrevious() == 38) {
            Navigator.getInstance().openLineActivity(this, getString(R.string.txtLineaEtica));

        } else if (Navigator.getInstance().getPrevious() == 16) {
            Navigator.getInstance().setCurrent(16);
            Navigator.getInstance().openListInfo(this, getResources().getStringArray(R.array.arraySolicitaProducto)[1]);

        } else if (Navigator.getInstance().getPrevious() == 51) {
            Navigator.getInstance().setCurrent(51);
            Navigator.getInstance().openListInfo(this, getResources().getStringArray(R.array.arraySolicitaProducto)[7]);

        } else if (Navigator.getInstance().getPrevious() == 1) {
            Navigator.getInstance().setCurrent(1);
            Navigator.getInstance().openListInfo(this, getString(R.string.txtSolicitaProductos));

        } else if (Navigator.getInstance().getPrevious() == 2) {
            Navigator.getInstance().setCurrent(2);
            Navigator.getInstance().openListInfo(this, getString(R.string.txtSolicitaDocumentos));

        } else if (Navigator.getInstance().getPrevious() == 39) {
            Navigator.getInstance().setCurrent(39);
            Navigator.getInstance().openListInfo(this, getString(R.string.txtSolicitaDocumentosEmp));

        } else if (Navigator.getInstance().getPrevious() == 18) {
            Navigator.getInstance().openMas(this);

        } else if (Navigator.getInstance().getPrevious() == 21) {
            Navigator.getInstance().openMas(this);

        } else if (Navigator.getInstance().getPrevious() == 54) {
            Navigator.getInstance().openMas(this);

        } else {
            NavigationHelperDialog.getInstance().logoutAndRestart(this);
        }
        hideProgress();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The Back key follows the same route as the back button, and super still receives the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackAction();
        }

        return super.onKeyDown(keyCode, event);
    }
}
