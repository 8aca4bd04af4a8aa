/*
 * Holds string key-value pairs. It can return a copy with a prefix added to every key, and its
 * text form is produced by MapFormatter.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PrefixedMap {
    public Map<String, String> values = new HashMap();

    /**
     * Builds a new map on each call and leaves values unchanged. Each key is prefixed, for example
     * "b" with prefix "a." becomes "a.b".
     */
    public final Map<String, String> withPrefix(String prefix) {
        Map<String, String> hashMap = new HashMap();
        for (Map.Entry<String, String> entry : this.values.entrySet()) {
            String prefixText = String.valueOf(prefix);
            String key = String.valueOf(entry.getKey());
            // An empty key maps to the prefix alone. A null prefix or key becomes the text "null"
            // through String.valueOf.
            hashMap.put(key.length() != 0 ? prefixText.concat(key) : new String(prefixText), entry.getValue());
        }
        return hashMap;
    }

    @Override
    public String toString() {
        return MapFormatter.format(this.values);
    }
}
