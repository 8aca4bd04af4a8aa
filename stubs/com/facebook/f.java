// Stand-in for the Facebook SDK's RequestProgress (obfuscated com.facebook.f): bytes uploaded for one GraphRequest.
package com.facebook;

import android.os.Handler;

public final class f {
    public final Handler callbackHandler;
    public final GraphRequest request;
    public long progress;

    public f(Handler callbackHandler, GraphRequest request) {
        this.callbackHandler = callbackHandler;
        this.request = request;
    }

    /**
     * RequestProgress.addProgress(long): adds bytes written for the request.
     */
    public void b(long size) {
        progress += size;
    }
}
