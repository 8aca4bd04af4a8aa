// Stand-in for the Facebook SDK's internal Logger: writes a message to the Android log.
package unnamed;

import android.util.Log;

public final class Logger2 {
    public static void log(LogCategory category, int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
