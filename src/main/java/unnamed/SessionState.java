package unnamed;

/**
 * Session hits sent to the analytics service; while locked, BaseActivity does not restart
 * screens at login.
 */
public class SessionState {

    public static boolean locked = false;
    public static SessionState instance;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static SessionState getInstance() {
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }

    /**
     * Only writes the key and value to the log at INFO level.
     */
    public void report(String key, String value) {
        Logger.log("Sesion " + key + " " + value, LogLevel.INFO);
    }
}
