// Stand-in for the Facebook SDK's FacebookSdk (obfuscated com.facebook.b): initialization and the SDK executor.
package com.facebook;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class b {
    public static volatile Context applicationContext;
    public static final Executor executor = Executors.newCachedThreadPool();

    /**
     * FacebookSdk.getExecutor(): the executor the SDK runs its background work on.
     */
    public static Executor g() {
        return executor;
    }

    /**
     * FacebookSdk.sdkInitialize(Context): remembers the application context.
     */
    public static void u(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
