/*
 * Shows four collapsible panels for Facebook, Twitter, YouTube and Instagram, each a WebView
 * filled with HTML built from posts fetched in the background. onCreate starts LoadItemsTask and
 * runs initViews; when the task finishes, populateSocialViews builds the HTML for each panel and
 * hands it to loadWebContent. A tap on a panel header toggles that panel and collapses any other
 * open one, so at most one stays expanded; a tap on a footer opens the matching network through
 * the navigator. A full-screen request from the YouTube panel opens a separate video activity and
 * sets pendingReload, which onResume uses to reload that panel.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.redesSociales;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.zalrelia.mobile.bancolombiaempresas.R;

import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.SocialPost;
import unnamed.LogLevel;
import unnamed.Logger;
import unnamed.NavigationHelperDialog;
import unnamed.Navigator;
import unnamed.AnalyticsTracker;

/**
 * Clase para desplegar la informacion de las redes sociales
 */
public class RedesSocialesActivity extends BaseActivity {

	public RelativeLayout containerFacebook;
	public RelativeLayout containerTwitter;
	public RelativeLayout containerYoutube;
	public RelativeLayout containerInstagram;
	public TextView titleFacebook;
	public TextView titleTwitter;
	public TextView titleYoutube;
	public TextView titleInstagram;
	public WebView webFacebook;
	public WebView webTwitter;
	public WebView webYoutube;
	public WebView webInstagram;
	public TextView footerFacebook;
	public TextView footerTwitter;
	public TextView footerYoutube;
	public TextView footerInstagram;
	public ImageView iconFacebook;
	public ImageView iconTwitter;
	public ImageView iconYoutube;
	public ImageView iconInstagram;
	public boolean facebookOpen;
	public boolean twitterOpen;
	public boolean youtubeOpen;
	public boolean instagramOpen;
	/**
	 * Expanded heights start at 0, meaning not yet measured; each toggle method computes its value
	 * on first expansion and reuses it afterwards, so later changes in page content height don't
	 * resize the panel.
	 */
	public int expandedFacebookHeight;
	public int expandedTwitterHeight;
	public int expandedYoutubeHeight;
	public int expandedInstagramHeight;
	/**
	 * Taken from the Facebook container's layout params in initViews and used as the collapsed
	 * height for all four panels.
	 */
	public int collapsedHeight;
	/**
	 * Extra space added to each expanded height: one twelfth of the display height, for example
	 * 106 px on a 1280 px tall display with integer division.
	 */
	public int footerOffset;
	/**
	 * Posts by fixed position: 0 Facebook, 1 Twitter, 2 YouTube, 3 Instagram; null until
	 * LoadItemsTask delivers its result.
	 */
	public ArrayList<SocialPost> items;
	/**
	 * Set when the YouTube panel hands playback to the full-screen video activity; onResume
	 * reloads that panel once and clears the flag.
	 */
	public Boolean pendingReload = false;

	public final void initViews() {

		backButton = (Button) findViewById(R.id.btnBack);
		exitButton = (Button) findViewById(R.id.btnSalir);
		
		containerFacebook = (RelativeLayout) findViewById(R.id.containerFacebook);
		containerTwitter = (RelativeLayout) findViewById(R.id.containerTwitter);
		containerYoutube = (RelativeLayout) findViewById(R.id.containerYoutube);
		containerInstagram = (RelativeLayout) findViewById(R.id.containerInstagram);
		
		titleFacebook = (TextView) findViewById(R.id.txtTitleFacebook);
		titleTwitter = (TextView) findViewById(R.id.txtTitleTwitter);
		titleYoutube = (TextView) findViewById(R.id.txtTitleYoutube);
		titleInstagram = (TextView) findViewById(R.id.txtTitleInstagram);
		
		webFacebook = (WebView) findViewById(R.id.webInfoFacebook);
		webTwitter = (WebView) findViewById(R.id.webInfoTwitter);
		webYoutube = (WebView) findViewById(R.id.webInfoYoutube);
		webInstagram = (WebView) findViewById(R.id.webInfoInstagram);
		
		footerFacebook = (TextView) findViewById(R.id.txtFooterFacebook);
		footerTwitter = (TextView) findViewById(R.id.txtFooterTwitter);
		footerYoutube = (TextView) findViewById(R.id.txtFooterYoutube);
		footerInstagram = (TextView) findViewById(R.id.txtFooterInstagram);
		
		iconFacebook = (ImageView) findViewById(R.id.imgTitleFacebook);
		iconTwitter = (ImageView) findViewById(R.id.imgTitleTwitter);
		iconYoutube = (ImageView) findViewById(R.id.imgTitleYoutube);
		iconInstagram = (ImageView) findViewById(R.id.imgTitleInstagram);
		
		TextView subtitle = (TextView) findViewById(R.id.textview_subtitulo);
		
		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		
		containerFacebook.setOnClickListener(this);
		containerTwitter.setOnClickListener(this);
		containerYoutube.setOnClickListener(this);
		containerInstagram.setOnClickListener(this);
	
		webYoutube.setOnClickListener(this);
		
		footerFacebook.setOnClickListener(this);
		footerTwitter.setOnClickListener(this);
		footerYoutube.setOnClickListener(this);
		footerInstagram.setOnClickListener(this);
		
		titleFacebook.setTypeface(boldFont);
		titleTwitter.setTypeface(boldFont);
		titleYoutube.setTypeface(boldFont);
		titleInstagram.setTypeface(boldFont);
		
		footerFacebook.setTypeface(regularFont);
		footerTwitter.setTypeface(regularFont);
		footerYoutube.setTypeface(regularFont);
		footerInstagram.setTypeface(regularFont);
		
		subtitle.setTypeface(boldFont);
		subtitle.setText(R.string.txtRedesSociales);
		
		titleFacebook.setTextColor(getResources().getColor(R.color.azul_textos));
		titleTwitter.setTextColor(getResources().getColor(R.color.azul_textos));
		titleYoutube.setTextColor(getResources().getColor(R.color.azul_textos));
		titleInstagram.setTextColor(getResources().getColor(R.color.azul_textos));
		
		this.styleButton(6, exitButton);
		
		collapsedHeight = containerFacebook.getLayoutParams().height;
		footerOffset = getWindowManager().getDefaultDisplay().getHeight() / 12;
		
		AnalyticsTracker analyticsTracker = new AnalyticsTracker();     
	    analyticsTracker.trackScreen("/Android Publicaciones Redes Sociales", this);
	   
	}

	/**
	 * Arma el codigo html para el video de youtube
	 * @param data - video url
	 * @param width - ancho del frame
	 * @param height - altura del frame
	 * @param type - tipo de video
	 * @return - codigo html con iframe
	 */
	public final String buildYoutubeHtml(String data, int width, int height, int type){
		
		StringBuilder html = new StringBuilder();
		
		try {
		      
			if(type == 2) 
				data = "http://www.youtube.com/embed/"+data.split("=")[1]
						.split("&")[0]+"?rel=0";
	      
		} catch (Exception e) 
		{
			// A type 2 URL without "=" throws an index exception; it is logged here and the
			// original data is embedded as is.
			Logger.log("Exception "+e.getMessage(), LogLevel.ERROR);
		}
		
		// A width or height of 0 selects the default 158 by 129 frame, which populateSocialViews
		// uses for the YouTube panel. The source URL is HTML-escaped so quotes and ampersands stay
		// inside the attribute.
		html.append("<iframe class=\"youtube-player\" type=\"text/html\" "+                 
                    "width=\""+(width == 0?158:width)+"\" "+
                    "height=\""+(height == 0?129:height)+"\" "+
                    "src=\"");
		html.append(TextUtils.htmlEncode(data));
		html.append("\" frameborder=\"0\"></iframe>");
		   
		return html.toString();
	}
	
	/**
	 * Puts the post markup after a head that disables page scaling, defines a locationChange
	 * script pointing the page at an android: URL, and turns off link styling and pointer events;
	 * it then closes body and html. loadWebContent wraps this whole string again inside its own
	 * body.
	 */
	public final String buildPageHtml(String data){
		
		StringBuilder html = new StringBuilder();
		
		html.append("<html>");
		
			html.append("<head>");
				html.append("<meta name=\"viewport\" content=\"user-scalable=0\">");
				html.append("<script type=\"text/javascript\">");
				html.append("function locationChange(){window.location  =\"android:webToNativeCall\";}");
				html.append(" </script>");
				html.append("<style>");
				html.append("a{text-decoration:none;color:#000;pointer-events:none;cursor:none;}</style>");
			html.append("</head>");
		
		html.append(data);
		
		html.append("</body></html>");
		
		return html.toString();
	}
	
	/**
	 * Maps 0 to 3 to Facebook, Twitter, YouTube and Instagram in the same order onClick uses for
	 * the footers. Progress is shown before the navigator call and hidden after it returns, and an
	 * unknown index opens nothing.
	 */
	public final void handleSocialAction(int network)
	{
		showProgress();
		
		switch (network)
		{
			case 0: 
				Navigator.getInstance().openFacebookPage(this); 
				break;
			case 1: 
				Navigator.getInstance().openTwitterProfile(this); 
				break;
			case 2: 
				Navigator.getInstance().openYoutube(this); 
				break;
			case 3: 
				Navigator.getInstance().openInstagramPage(this); 
				break;
			default: hideProgress(); 
				break;
		}
		
		hideProgress();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	public final void loadWebContent(String htmlData, final WebView webView)
	{	
		webView.setWebChromeClient(new WebChromeClient() {
			
			@Override
		    public void onShowCustomView (View view, CustomViewCallback callback) {
		    
		        webView.onPause();
				Navigator.getInstance().openVideo(RedesSocialesActivity.this, items.get(2).content);
				pendingReload = true;
		        
		    }
			
			@Override
			public void onHideCustomView() {
				
				super.onHideCustomView();
				webView.onResume();
			}
			
		});
		
		webView.setWebViewClient(new WebViewClient() {
		     
			@Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		 
		       view.loadUrl(url);
		        return true;
		    }
		 
			@Override
		    public void onPageFinished(WebView view, String url) {

				// Hides the progress shown by onCreate as soon as any panel's page finishes
				// loading.
				hideProgress();
				
		    }
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
			{
				// Any load error in any panel shows the general error dialog through
				// showErrorMessage.
				showErrorMessage(getString(R.string.exErrorGeneral));
			}  
		     
		});
		
		webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString());
		webView.loadDataWithBaseURL(null, "<!DOCTYPE html><html><body style =\"text-align:left; font-size:13px; font-family:'Trebuchet MS';\">"+
								htmlData+"</body></html>", "text/html", "UTF-8", null);
		final WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);
		
		webView.setVerticalScrollBarEnabled(true);
		webView.setHorizontalScrollBarEnabled(false);
	}
	
	public final void toggleFacebook()
	{
		if(facebookOpen){
			iconFacebook.setBackgroundResource(R.drawable.btn_mas);
			containerFacebook.getLayoutParams().height = collapsedHeight;
			footerFacebook.setVisibility(View.INVISIBLE);
			webFacebook.setVisibility(View.INVISIBLE);
			facebookOpen = false;
		}else{
			iconFacebook.setBackgroundResource(R.drawable.btn_menos);
			
			// Computed on first expansion only, as header height + page content height × integer
			// scale + footer height + footerOffset. A scale of 1 or less counts as 2, and 1.5
			// truncates to 1, so it also becomes 2. For example, 60 + 200×2 + 40 + 106 gives 606
			// px.
			if(expandedFacebookHeight == 0) {
				int scale = (int)webFacebook.getScale();
				scale = scale <= 1? 2: scale;
				expandedFacebookHeight = 
						containerFacebook.getLayoutParams().height + 
						webFacebook.getContentHeight()*scale + 
						footerFacebook.getLayoutParams().height +
						footerOffset;
			}
			
			containerFacebook.getLayoutParams().height = expandedFacebookHeight;
			footerFacebook.setVisibility(View.VISIBLE);
			webFacebook.setVisibility(View.VISIBLE);
			facebookOpen = true;
		}
		// requestLayout makes the new height take effect; changing the params field alone doesn't
		// re-measure the view.
		containerFacebook.requestLayout();
		
	}
	
	/**
	 * Same collapse and expand steps as toggleFacebook, using Instagram's views, flag and cached
	 * height.
	 */
	public final void toggleInstagram()
	{
		if(instagramOpen){
			iconInstagram.setBackgroundResource(R.drawable.btn_mas);
			containerInstagram.getLayoutParams().height = collapsedHeight;
			footerInstagram.setVisibility(View.INVISIBLE);
			webInstagram.setVisibility(View.INVISIBLE);
			instagramOpen = false;
		}else{
			iconInstagram.setBackgroundResource(R.drawable.btn_menos);
			
			if(expandedInstagramHeight == 0) {
				int scale = (int)webInstagram.getScale();
				scale = scale <= 1? 2: scale;
				expandedInstagramHeight = 
						containerInstagram.getLayoutParams().height + 
						webInstagram.getContentHeight()*scale + 
						footerInstagram.getLayoutParams().height +
						footerOffset;
			}
			
			containerInstagram.getLayoutParams().height = expandedInstagramHeight;
			footerInstagram.setVisibility(View.VISIBLE);
			webInstagram.setVisibility(View.VISIBLE);
			instagramOpen = true;
		}
		containerInstagram.requestLayout();
		
	}
	
	/**
	 * Same collapse and expand steps as toggleFacebook, using Twitter's views, flag and cached
	 * height.
	 */
	public final void toggleTwitter()
	{
		if(twitterOpen){
			iconTwitter.setBackgroundResource(R.drawable.btn_mas);
			containerTwitter.getLayoutParams().height = collapsedHeight;
			footerTwitter.setVisibility(View.INVISIBLE);
			webTwitter.setVisibility(View.INVISIBLE);
			twitterOpen = false;
		}else{
			iconTwitter.setBackgroundResource(R.drawable.btn_menos);
			
			if(expandedTwitterHeight == 0) {
				int scale = (int)webTwitter.getScale();
				scale = scale <= 1? 2: scale;
				expandedTwitterHeight = 
						containerTwitter.getLayoutParams().height + 
						webTwitter.getContentHeight()*scale + 
						footerTwitter.getLayoutParams().height +
						footerOffset;
			}
			
			containerTwitter.getLayoutParams().height = expandedTwitterHeight;
			footerTwitter.setVisibility(View.VISIBLE);
			webTwitter.setVisibility(View.VISIBLE);
			twitterOpen = true;
		}
		containerTwitter.requestLayout();
	}

	/**
	 * Like the other toggles, but it also pauses the YouTube WebView when collapsing and resumes
	 * it when expanding, so playback stops when the panel closes.
	 */
	public final void toggleYoutube()
	{
		if(youtubeOpen){
			iconYoutube.setBackgroundResource(R.drawable.btn_mas);
			containerYoutube.getLayoutParams().height = collapsedHeight;
			footerYoutube.setVisibility(View.INVISIBLE);
			webYoutube.setVisibility(View.INVISIBLE);
			youtubeOpen = false;
			webYoutube.onPause();
		}else{
			iconYoutube.setBackgroundResource(R.drawable.btn_menos);
			
			if(expandedYoutubeHeight == 0) {
				int scale = (int)webYoutube.getScale();
				scale = scale <= 1? 2: scale;
				expandedYoutubeHeight = 
						containerYoutube.getLayoutParams().height + 
						webYoutube.getContentHeight()*scale + 
						footerYoutube.getLayoutParams().height +
						footerOffset;
			}
			
			containerYoutube.getLayoutParams().height = expandedYoutubeHeight;
			footerYoutube.setVisibility(View.VISIBLE);
			webYoutube.setVisibility(View.VISIBLE);
			youtubeOpen = true;
			webYoutube.onResume();
		}
		containerYoutube.requestLayout();
		
	}
	
	public final void populateSocialViews() {
		
		// A non-empty list must hold at least four posts, since indices 0 to 3 are read; an empty
		// list shows the general error. Progress is hidden either way.
		if(!items.isEmpty())
		{				
			loadWebContent(buildPageHtml(items.get(0).content), webFacebook);
			
			loadWebContent(buildPageHtml(items.get(1).content), webTwitter);
			
			// The YouTube panel uses the default frame size. The Instagram panel next also goes
			// through buildYoutubeHtml, but with its own post's width, height and type.
			loadWebContent(buildYoutubeHtml(items.get(2).content, 0, 0, items.get(2).type), webYoutube);
			
			loadWebContent(buildYoutubeHtml(items.get(3).content, 
					items.get(3).width, items.get(3).height, items.get(3).type), webInstagram);
			
			pendingReload = false;
		}
		else
			showErrorMessage(getString(R.string.exErrorGeneral));
		
		hideProgress();
	}

	/**
	 * Fetches the posts off the main thread. onPostExecute runs on the main thread after onCreate
	 * has returned, so initViews has already assigned the views that populateSocialViews fills.
	 */
	public class LoadItemsTask extends AsyncTask<Void, Void, ArrayList<SocialPost>> {
		
		@Override
		public ArrayList<SocialPost> doInBackground(Void... arguments) {
			return AppDataManager.getInstance().getSocialPosts(RedesSocialesActivity.this);
		}

		@Override
		public void onPostExecute(ArrayList<SocialPost> result) {
			items = result;
			populateSocialViews();
		}
	}

	@Override
	public void onClick(View paramView) {

		if (paramView == backButton)
			goBack();
		else if (paramView == exitButton)
			NavigationHelperDialog.getInstance().showExitDialog(this);
		
		// Back and exit are handled above; this second chain covers footers and containers. Each
		// container branch toggles the tapped panel first, then closes whichever other panels are
		// open.
		if(paramView == footerFacebook)
			handleSocialAction(0);
		else if(paramView == footerTwitter)
			handleSocialAction(1);
		else if(paramView == footerYoutube)
			handleSocialAction(2);
		else if(paramView == footerInstagram)
			handleSocialAction(3);
		else if(paramView instanceof RelativeLayout)
		{	
			if(paramView == containerFacebook){
				toggleFacebook();
				if(twitterOpen) toggleTwitter();
				if(youtubeOpen) toggleYoutube();
				if(instagramOpen) toggleInstagram();
			}
			else if(paramView == containerTwitter){
				toggleTwitter();
				if(facebookOpen) toggleFacebook();
				if(youtubeOpen) toggleYoutube();
				if(instagramOpen) toggleInstagram();
			}
			else if(paramView == containerYoutube){
				toggleYoutube();
				if(facebookOpen) toggleFacebook();
				if(twitterOpen) toggleTwitter();
				if(instagramOpen) toggleInstagram();
			}
			else if(paramView == containerInstagram){
				toggleInstagram();
				if(facebookOpen) toggleFacebook();
				if(youtubeOpen) toggleYoutube();
				if(twitterOpen) toggleTwitter();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.redes_sociales);
		Navigator.getInstance().setCurrent(8);
		
		(new LoadItemsTask()).execute();
		showProgress();
				
		initViews();
	
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// If a WebView was never assigned, the resulting exception is caught and logged here.
		try {
			webYoutube.clearHistory();
			webYoutube.destroy();
			webFacebook.destroy();
			webTwitter.destroy();
			webInstagram.destroy();
		} catch (Exception e) {
			Logger.log(e.getMessage(), LogLevel.ERROR);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
			
		// Recarga el video de YouTube al volver de la vista a pantalla completa
		if(pendingReload)
		{
			// Reads item 2, which is present because pendingReload is only set from a YouTube
			// full-screen request after the posts have loaded.
			loadWebContent(buildYoutubeHtml(items.get(2).content, 0, 0, items.get(2).type), webYoutube);
			this.pendingReload = false;
		}
	}
	
	/**
	 * Regresa al menu principal
	 */
	public final void goBack() {
		Navigator.getInstance().openMas(this);
	}
	
	public final void showErrorMessage(String message) {
		// Stores the message in sessionMessage before showing the continue dialog.
		sessionMessage = message;
		presentContinueDialog(message);
	}
	
}
