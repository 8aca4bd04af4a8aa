package com.zalrelia.mobile.bancolombiaempresas.ui.contenido;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import unnamed.BaseActivity;
import unnamed.NavigationHelperDialog;
import unnamed.Navigator;

/**
 * Shows the page given by the intent extras "url" and "title". If there are no extras, both stay
 * null.
 */
public class InfoWeb extends BaseActivity {
    public String url;
    public String title;
    public WebView webView;

    /**
     * Hides the progress indicator first so it does not outlive this screen.
     */
    public void closeWebView() {
        this.hideProgress();
        Navigator.getInstance().closeActivity(this);
    }

    public void initViews() {
        webView = findViewById(R.id.webviewMsg);
        exitButton = findViewById(R.id.btnSalir);
        backButton = findViewById(R.id.btnBack);
        TextView lblTitulo = findViewById(R.id.textview_subtitulo);
        exitButton.setOnClickListener(this);
        backButton.setVisibility(View.GONE);
        // Only when the navigator's current screen is 12 does the title shrink and a back button
        // appear.
        if (Navigator.getInstance().getCurrent() == 12) {
            lblTitulo.setTextSize(14);
            backButton.setOnClickListener(this);
            backButton.setVisibility(View.VISIBLE);
        }
        lblTitulo.setText(title);
        lblTitulo.setTypeface(regularFont);
        styleButton(6, exitButton);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        webView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Keeps every link inside this WebView instead of handing it to another
                        // app.
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView webView, String url) {
                        // Keep the progress indicator a little longer after the page loads
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                hideProgress();
                            }
                        }, 5000);
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        // Any reported load error closes the screen.
                        closeWebView();
                    }

                }
        );
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString());
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
    }



    @Override
    public void onClick(View v) {
        if (v == backButton) {
            closeWebView();
        } else if (v == exitButton) {
            // Exit logs the user out and restarts, rather than only closing this screen.
            NavigationHelperDialog.getInstance().logoutAndRestart(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_web);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
        }
        // Progress is shown before loading starts. onPageFinished or closeWebView hides it.
        showProgress();
        initViews();
        setupWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key closes through the navigator, and the event still goes on to the
            // default handling.
            closeWebView();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // progressVisible is static and shared across activities. The dialog is shown again when
        // returning while a load is still marked in progress.
        if (BaseActivity.progressVisible) {
            this.showProgressDialog();
        }
    }
}
