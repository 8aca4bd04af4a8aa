// Stand-in for the device-fingerprint SDK's id provider: a small working replacement that
// gives the device's ANDROID_ID setting.
package unnamed;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdProvider {

    public static DeviceIdProvider instance;

    public static DeviceIdProvider getInstance() {
        if (instance == null) {
            instance = new DeviceIdProvider();
        }
        return instance;
    }

    public String getOtherId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
