// Stand-in for the Google Analytics screen tracker (an analytics service): it only logs the hit.
package unnamed;

import android.app.Activity;

public class AnalyticsTracker {

    public void trackScreen(String screenName, Activity activity) {
        Logger.log("Pantalla " + screenName + " en " + activity.getLocalClassName(), LogLevel.INFO);
    }
}
