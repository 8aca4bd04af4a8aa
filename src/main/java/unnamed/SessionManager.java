package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalrelia.mobile.bancolombiaempresas.ui.LoginActivity;

/**
 * State of the banking session and of the connection. The banking session itself lives in the
 * login web page; the app only keeps these flags.
 */
public class SessionManager {

    /**
     * All state is static, so getInstance() and any other instance see the same flags.
     */
    public static boolean expired = false;
    public static boolean closeShowing = false;
    // Analytics sends a hit only while this is set
    public static boolean sendPending = false;
    public static boolean sessionActive = false;
    public static SessionManager instance;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Returns the same flag as isSessionActive().
     */
    public boolean isSessionStarted(Context context) {
        return sessionActive;
    }

    /**
     * Only expired counts here, so a session never started also reads as valid.
     */
    public boolean isSessionValid() {
        return !expired;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    public boolean hasConnection() {
        ConnectivityManager manager = (ConnectivityManager) BaseActivity.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network (null) counts as disconnected; BaseActivity.getAppContext() must
        // already be set.
        return info != null && info.isConnected();
    }

    /**
     * The login screen starts the app's session; closing the app ends it.
     */
    public void attach(LoginActivity activity) {
        sessionActive = true;
    }

    /**
     * Activity in the app keeps the session from expiring.
     */
    public void refresh() {
        expired = false;
    }

    public void markSendPending() {
        sendPending = true;
    }

    /**
     * Clears only sessionActive; expired and sendPending keep their values.
     */
    public void endSession() {
        sessionActive = false;
    }
}
