package unnamed;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class JsonUtil {

    /**
     * Writes a flat object of string values, each key and value quoted and escaped. A null value
     * becomes JSON null, an empty map gives {}, and key order follows HashMap iteration.
     */
    public static void appendMapAsJson(StringBuilder builder, HashMap<String, String> map) {
        builder.append("{");
        boolean first = true;
        Set<String> keys = map.keySet();
        for (String key : keys) {
            if (!first) {
                builder.append(",");
            }
            String value = map.get(key);
            builder.append(JSONObject.quote(key));
            builder.append(":");
            if (value == null) {
                builder.append("null");
            } else {
                builder.append(JSONObject.quote(value));
            }
            first = false;
        }
        builder.append("}");
    }
}
