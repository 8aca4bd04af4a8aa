// Stand-in for the device-fingerprint SDK's serializer: a small working replacement of that SDK.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileInfoSerializer {

    public JSONObject toJson(MobileInfo info) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("Platform", info.platform);
        json.put("OSVersion", info.osVersion);
        json.put("Manufacturer", info.manufacturer);
        json.put("Model", info.model);
        json.put("DeviceId", info.deviceId);
        json.put("Language", info.language);
        json.put("TimeZone", info.timeZone);
        return json;
    }
}
