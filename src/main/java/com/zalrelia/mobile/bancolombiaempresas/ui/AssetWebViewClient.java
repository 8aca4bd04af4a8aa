package com.zalrelia.mobile.bancolombiaempresas.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

// Serves js, css, font and image files bundled in the app's assets instead of fetching them.
public class AssetWebViewClient extends WebViewClient {

    /**
     * The hosting activity must implement PageListener, because every callback casts it without a
     * check. onBalanceImageLoaded also casts it to LoginActivity.
     */
    public Activity activity;

    public boolean assetsEnabled = true;

    /**
     * Set on the UI thread when a token page is requested. Cleared when the mayor_Saldos.png
     * request arrives afterwards.
     */
    public boolean awaitingBalance = false;

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        ((PageListener) activity).onLoadError();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Routes into the older overload so that error handling reaches the listener from one
        // place.
        this.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
        // This runs off the UI thread, so the UI work below is posted with runOnUiThread. A null
        // response lets WebView load the URL from the network.
        WebResourceResponse response = this.getAssetResponse(request.getUrl());
        final String url = request.getUrl().toString();

        // A token verification or confirmation page restarts the loading state and starts waiting
        // for the balance image.
        if (url.contains("t1-tokens/adminTokensNews_verif") || url.contains("t1-tokens/adminTokensNews_conf")) {
            activity.runOnUiThread(
                () -> markTokenPage(view, url));
        }

        if (awaitingBalance && url.contains("mayor_Saldos.png")) {
            activity.runOnUiThread(
                () -> onBalanceImageLoaded());
        }

        return response;
    }

    private void markTokenPage(final WebView view, final String url) {
        awaitingBalance = true;
        // Calls onPageStarted directly so the listener shows loading even though WebView started
        // no new page.
        this.onPageStarted(view, url, null);
    }

    private void onBalanceImageLoaded() {
        awaitingBalance = false;

        ((LoginActivity) activity).hideProgress();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // When no bundled asset matches, this overload falls back to the default handling.
        WebResourceResponse response = this.getAssetResponse(Uri.parse(url));
        if (response == null) {
            return super.shouldInterceptRequest(view, url);
        } else {
            return response;
        }
    }

    public AssetWebViewClient(Activity activity) {
        this.activity = activity;
    }

    public final boolean hasAsset(String fileName) {
        // For example, "app.min.js" gives extension "js" and folder "js". An unknown or missing
        // extension gives "", which is the asset root.
        String folder = this.getAssetFolder(MimeTypeMap.getFileExtensionFromUrl(fileName));
        return this.assetExists(folder, fileName);
    }

    public final boolean assetExists(String folder, String fileName) {
        try {
            AssetManager assetManager = activity.getApplicationContext().getAssets();
            // The match is on the exact, case-sensitive file name, and only within this one
            // folder.
            List<String> assets = Arrays.asList(assetManager.list(folder));
            return assets.contains(fileName);
        } catch (IOException ex) {
            return false;
        }
    }

    public final String getAssetFolder(String extension) {
        if (extension.equalsIgnoreCase("js")) {
            return "js";
        } else if (extension.equalsIgnoreCase("css")) {
            return "css";
        } else if (extension.equalsIgnoreCase("ttf")) {
            return "fonts";
        } else if (extension.equalsIgnoreCase("png")) {
            return "img";
        }
        return "";
    }

    public final WebResourceResponse getAssetResponse(Uri url) {
        if (url == null || !assetsEnabled) {
            return null;
        }
        String path = url.getPath();
        if (path.lastIndexOf("/") == -1) {
            return null;
        }
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        if (!this.hasAsset(fileName)) {
            return null;
        }
        return this.openAssetResponse(fileName);
    }

    public final WebResourceResponse openAssetResponse(String fileName) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        InputStream stream = null;
        try {
            // An IOException leaves the stream null, so the request goes to the network instead.
            stream = activity.getApplicationContext().getAssets().open(this.getAssetFolder(extension) + "/" + fileName, AssetManager.ACCESS_BUFFER);
        } catch (IOException ignored) {
        }
        if (stream == null) {
            return null;
        }

        // A root-level asset with any other extension is served with an empty MIME type.
        String mimeType = "";
        if (extension.equalsIgnoreCase("js")) {
            mimeType = "text/javascript";
        } else if (extension.equalsIgnoreCase("css")) {
            mimeType = "text/css";
        } else if (extension.equalsIgnoreCase("ttf")) {
            mimeType = "application/x-font-ttf";
        } else if (extension.equalsIgnoreCase("png")) {
            mimeType = "image/png";
        }
        return new WebResourceResponse(mimeType, "UTF-8", stream);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ((PageListener) activity).onLoadFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ((PageListener) activity).onLoadStarted();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every navigation stays in this WebView. Returning true stops WebView from also loading
        // the URL itself.
        view.loadUrl(url);
        ((PageListener) activity).onUrlOverridden(url);

        return true;
    }

    /**
     * The hosting activity implements this to follow loading state, redirects and errors.
     */
    public interface PageListener {
        public void onLoadStarted();
        public void onLoadFinished(WebView view, String url);
        public void onUrlOverridden(String url);
        public void onLoadError();
    }
}
