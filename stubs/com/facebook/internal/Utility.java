// Stand-in for the Facebook SDK's Utility.disconnectQuietly: disconnects an HTTP connection.
package com.facebook.internal;

import java.net.HttpURLConnection;
import java.net.URLConnection;

public final class Utility {
    public static void disconnectQuietly(URLConnection connection) {
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).disconnect();
        }
    }
}
