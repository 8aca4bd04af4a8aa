/*
 * Plays one YouTube video full screen in landscape inside a WebView. onCreate forces landscape and
 * shows progress. initViews then builds the embed HTML from the "videoURL" extra, and setupWebView
 * configures the WebView and loads it. setupWebView must run after initViews, because it loads
 * embedHtml and its URL filter compares against videoUrl. Back, whether from the button or the
 * key, closes the activity.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.redesSociales;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrelia.mobile.bancolombiaempresas.R;

import unnamed.AnalyticsTracker;
import unnamed.BaseActivity;
import unnamed.LogLevel;
import unnamed.Logger;
import unnamed.Navigator;

public class VideoActivity extends BaseActivity {

	public WebView webView;
	public String embedHtml;
	/**
	 * Embed URL built by buildEmbedHtml; it is the only URL that shouldOverrideUrlLoading lets the
	 * WebView load.
	 */
	public String videoUrl;
	
	public final void initViews() 
	{
		webView = (WebView) findViewById(R.id.webFullScreen);
		Bundle extras = this.getIntent().getExtras();
		
		// With no extras, embedHtml stays null and videoUrl is left unset.
		if(extras != null)
			embedHtml = buildEmbedHtml(extras);
		
		AnalyticsTracker analyticsTracker = new AnalyticsTracker();     
		analyticsTracker.trackScreen("/Android Video FullScreen", this);
		
	}

	/**
	 * Construye el Html del embed para el video
	 * @param extras - Bundle con el url del video
	 * @return - Html del embed incrustado
	 */
	public String buildEmbedHtml(Bundle extras) {
		
		// Takes the id between the first "=" and the next "&" of the extra, so
		// "...watch?v=abc123&t=5" gives ".../embed/abc123?rel=0". An extra without "=" throws an
		// index exception that this method doesn't catch. The frame fills the page at 100% by
		// 100%.
		videoUrl = "http://www.youtube.com/embed/"+extras.getString("videoURL").split("=")[1].split("&")[0]+"?rel=0";
		String embedHtml="<iframe class=\"youtube-player\" type=\"text/html\" "+                 
                		 "width=\""+"100%"+"\" "+
                		 "height=\""+"100%"+"\" "+
                		 "src=\"";
		embedHtml+=TextUtils.htmlEncode(videoUrl);
		embedHtml+="\" frameborder=\"0\"></iframe>";
		return embedHtml;
	}

	@SuppressLint("SetJavaScriptEnabled")
	public final void setupWebView()
	{
		webView.setWebChromeClient(new WebChromeClient(){
			
		    @Override
		    public void onShowCustomView (View view, CustomViewCallback callback) { }

		});

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Every navigation is consumed by returning true; only a URL equal to videoUrl is
				// actually loaded, so links inside the player lead nowhere.
				if (url.compareTo(videoUrl) == 0) {
					view.loadUrl(url);
				}

				return true;
			}
			
			@Override
		    public void onPageFinished(WebView view, String url) {
				
				hideProgress();
		    }
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
			{									
			}  

		});
		
		webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString());
		// Progress is hidden here, before the load starts, and again in onPageFinished.
		hideProgress();
		final WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		// Loads the embed with no base URL; embedHtml must be non-null by this point.
		webView.loadData(embedHtml, "text/html", "UTF-8");
    }
     	
	// ---------------------Clicks---------------------//

	@Override
	public void onClick(View paramView) {

		if (paramView == backButton)
			goBack();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_video);
		Navigator.getInstance().setCurrent(34);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				
		showProgress();	
		initViews();
		setupWebView();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Exceptions here, such as from a null webView, are logged and not thrown out of
			// onDestroy.
			webView.clearHistory();
			webView.destroy();
		} catch (Exception e) {
			Logger.log(e.getMessage(), LogLevel.ERROR);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
			goBack();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		
		// Re-shows the progress dialog while the base class still marks progress as visible.
		if(progressVisible)
			showProgressDialog();
	}
	
    /**
     * Regresa a la vista anterior
     */
	public final void goBack() {
    	Navigator.getInstance().closeActivity(this);
		
	}
	

}
