package unnamed;

import java.util.HashMap;
import java.util.Set;

public class JsonUtil {

    /**
     * Writes a flat object of string values. A null value becomes JSON null, an empty map gives
     * {}, and key order follows HashMap iteration.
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
            builder.append("\"");
            builder.append(key);
            builder.append("\":");
            if (value == null) {
                builder.append("null");
            } else {
                builder.append("\"");
                builder.append(value);
                builder.append("\"");
            }
            first = false;
        }
        builder.append("}");
    }
}
