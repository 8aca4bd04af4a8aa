// Stand-in for the Facebook SDK's Utility.disconnectQuietly: disconnects an HTTP connection.
package unnamed;

import java.net.HttpURLConnection;
import java.net.URLConnection;

public final class ConnectionCloser {
    public static void closeConnection(URLConnection connection) {
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).disconnect();
        }
    }
}
