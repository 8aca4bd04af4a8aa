// Stand-in for the device-fingerprint SDK's collector: a small working replacement that reads
// the device's own data (Build, settings, locale).
package unnamed;

import android.app.Activity;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

public class MobileInfoCollector {

    public static MobileInfoCollector instance;

    public static MobileInfoCollector getInstance() {
        if (instance == null) {
            instance = new MobileInfoCollector();
        }
        return instance;
    }

    public MobileInfo collect(Activity activity) throws MobileSdkException {
        if (activity == null) {
            throw new MobileSdkException("No activity to collect from");
        }
        MobileInfo info = new MobileInfo();
        info.platform = "Android";
        info.osVersion = Build.VERSION.RELEASE;
        info.manufacturer = Build.MANUFACTURER;
        info.model = Build.MODEL;
        info.deviceId = DeviceIdProvider.getInstance().getOtherId(activity);
        info.language = Locale.getDefault().toString();
        info.timeZone = TimeZone.getDefault().getID();
        return info;
    }
}
