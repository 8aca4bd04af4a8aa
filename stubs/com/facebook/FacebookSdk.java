// Stand-in for the Facebook SDK's FacebookSdk: initialization and the SDK executor.
package com.facebook;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FacebookSdk {
    public static volatile Context applicationContext;
    public static final Executor executor = Executors.newCachedThreadPool();

    /**
     * The executor the SDK runs its background work on.
     */
    public static Executor getExecutor() {
        return executor;
    }

    /**
     * Remembers the application context.
     */
    public static void sdkInitialize(Context context) {
        // Only keeps the context, unlike the SDK, which also loads its settings here.
        applicationContext = context.getApplicationContext();
    }
}
