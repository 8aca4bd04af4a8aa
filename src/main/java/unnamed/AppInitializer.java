package unnamed;

import android.app.Application;

/**
 * App-wide start-up, run by the splash screen: keeps the application, whose context the data
 * layer reads its settings from.
 */
public class AppInitializer {

    /**
     * Null until init runs; anything read before the splash screen sees null.
     */
    public static Application application;

    public static void init(Application app) {
        application = app;
    }
}
