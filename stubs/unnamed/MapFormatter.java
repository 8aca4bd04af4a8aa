// Stand-in for Google Analytics' hit-data formatter (GA v4 impl, not served): "{key=value, ...}" sorted by key, empty values left out.
package unnamed;

import android.text.TextUtils;

import java.util.Map;
import java.util.TreeMap;

public final class MapFormatter {
    public static String format(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            sb.append(sb.length() == 0 ? "{" : ", ").append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.length() == 0 ? "" : sb.append('}').toString();
    }
}
