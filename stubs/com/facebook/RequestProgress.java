// Stand-in for the Facebook SDK's RequestProgress: bytes uploaded for one GraphRequest.
package com.facebook;

import android.os.Handler;

public final class RequestProgress {
    public final Handler callbackHandler;
    public final GraphRequest request;
    public long progress;

    public RequestProgress(Handler callbackHandler, GraphRequest request) {
        this.callbackHandler = callbackHandler;
        this.request = request;
    }

    /**
     * Adds bytes written for the request.
     */
    public void addProgress(long size) {
        // Only sums; the SDK also reports progress through the callback handler.
        progress += size;
    }
}
