package com.zalrelia.mobile.bancolombiaempresas.ui;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView shadow keeps loaded urls but not posted ones; this one keeps both. */
@Implements(WebView.class)
public class PostRecordingWebView extends ShadowWebView {

    public byte[] postData;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        // Keeps only the latest post body; each call replaces it.
        this.postData = postData;
        // Also records the URL, so getLastLoadedUrl covers posts too.
        loadUrl(url);
    }
}
