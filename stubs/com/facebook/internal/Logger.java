// Stand-in for the Facebook SDK's internal Logger: writes a message to the Android log.
package com.facebook.internal;

import android.util.Log;

import com.facebook.LoggingBehavior;

public final class Logger {
    public static void log(LoggingBehavior behavior, int priority, String tag, String message) {
        // The behavior is ignored here; the SDK logs only behaviors that are enabled.
        Log.println(priority, tag, message);
    }
}
