/*
 * Shows a remote PDF inside a WebView by loading it through an embedded document viewer address.
 * onCreate shows progress, initViews wires the buttons and reads the "location" extra, and then
 * loadPdf installs a client and loads the address built by buildUrl. The client dismisses the
 * progress dialog when the page finishes, and on a load error it also closes the screen. onResume
 * shows the dialog again while the shared progress flag is still set.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.noticias;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrelia.mobile.bancolombiaempresas.R;

import unnamed.AnalyticsTracker;
import unnamed.BaseActivity;
import unnamed.Navigator;
import unnamed.NavigationHelperDialog;

public class PdfActivity extends BaseActivity{

	/**ELEMENTOS DE USER INTERFACE Y CONSTANTES*/
	public WebView webView;
	public LinearLayout yellowBar;
	/**
	 * Relative document path from the "location" extra, which buildUrl appends to a fixed base
	 * address.
	 */
	public String location;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_web);
		Navigator.getInstance().setCurrent(33);
		showProgress();
		// initViews must run before loadPdf, because it assigns webView and location, and loadPdf
		// uses both.
		initViews();
		loadPdf();
	}
	
	/**
	 * Handles the back action
	 */
	public final void closeScreen(){
		finish();
		// The call comes right after finish so that the exit uses these slide animations instead
		// of the default transition.
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
    
	/**Inits all the user interface elements*/
	public final void initViews(){
		webView = (WebView) findViewById(R.id.webviewMsg);
		backButton = (Button) findViewById(R.id.btnBack);
		exitButton = (Button) findViewById(R.id.btnSalir);
		yellowBar = (LinearLayout) findViewById(R.id.dialog_yellowbar);
		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		// This screen hides the yellow bar from the shared info_web layout.
		yellowBar.setVisibility(View.GONE);
		styleButton(6, exitButton);
		
		ImageView imbLogo = (ImageView) findViewById(R.id.logo);
		imbLogo.setImageResource(R.drawable.logo_grupo_bc);
		
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	location = extras.getString("location");
        }
        AnalyticsTracker track = new AnalyticsTracker();
		track.trackScreen("/Android PDF Detalle Noticias", this);
	}
	
	/**Loads the page*/
	@SuppressLint("SetJavaScriptEnabled")
	public final void loadPdf(){
		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageFinished(WebView view, String url) {
                // Resetting the shared flag stops onResume from showing the dialog again once
                // loading has ended.
                clearProgressVisible();
                dismissProgressDialog();
            }
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// On any load error the progress is cleared and the screen closes without showing
				// a message.
				clearProgressVisible();
                dismissProgressDialog();
                closeScreen();
            }
			
			/**Implement the given method to handle all the links clicks
			 *@see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link loads inside this same WebView; returning true tells the WebView that
				// the navigation was handled here.
				view.loadUrl(url);
				return true;
			}
        });
		webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString());
		webView.loadUrl(buildUrl());
        webView.getSettings().setJavaScriptEnabled(true);
        // A scale of 1, together with overview mode and a wide viewport, makes the page start
        // zoomed out to fit the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
	}
	
	public final String buildUrl(){
		// Example: for location "a/b.pdf", the path is the base address plus "a/b.pdf". Uri.encode
		// then percent-escapes its ':' and '/' characters, so the whole address stays a single
		// value of the viewer's url parameter.
		String documentUrl = "http://investigaciones.bank.example/inveconomicas/home/"+location;
		return "https://docs.google.com/viewer?url="+Uri.encode(documentUrl)+"&embedded=true";
	}
	
	/**
	 * Handles the onclick action
	 */
	@Override
	public void onClick(View v) {
		// The buttons are told apart by reference, as in the views assigned in initViews.
		if(v == backButton){
			closeScreen();
		}else if(v == exitButton){
    		NavigationHelperDialog.getInstance().showExitDialog(this);
    	}
	}
	
	/**
	 * Handles the back key
	 */	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen the same way the back button does, and the event is then
		// still passed to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			closeScreen();
		}		
		return super.onKeyDown(keyCode, event);
	}
	
	/** 
	 * Method of the base activity that's implemented
	 */
	@Override
	public void onResume() {
		super.onResume();
		// If a resume happens mid-load, the progress flag is still set, so the dialog is shown
		// again until onPageFinished or onReceivedError clears it.
		if(BaseActivity.progressVisible)
			showProgressDialog();
	}
}
