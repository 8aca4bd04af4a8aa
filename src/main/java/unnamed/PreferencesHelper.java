package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in the "myInfo" preferences, the file the rest of the app uses.
 */
public class PreferencesHelper {

    public SharedPreferences preferences;

    public PreferencesHelper(Context context) {
        // MODE_PRIVATE keeps the file to this app; the name must match the rest of the app.
        preferences = context.getSharedPreferences("myInfo", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // commit() writes synchronously, so the flag is stored when this returns.
        preferences.edit().putBoolean(key, value).commit();
    }
}
