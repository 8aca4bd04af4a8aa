package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PrefixedMap {
    public Map<String, String> values = new HashMap();

    /**
     * Builds a new map each call; values is left unchanged.
     */
    public final Map<String, String> withPrefix(String str) {
        Map<String, String> hashMap = new HashMap();
        for (Map.Entry<String, String> entry : this.values.entrySet()) {
            String valueOf = String.valueOf(str);
            String valueOf2 = String.valueOf(entry.getKey());
            // A null prefix or key becomes "null". An empty key maps to the prefix alone, e.g.
            // "p." + "" gives "p.".
            hashMap.put(valueOf2.length() != 0 ? valueOf.concat(valueOf2) : new String(valueOf), entry.getValue());
        }
        return hashMap;
    }

    @Override
    public String toString() {
        return MapFormatter.format(this.values);
    }
}
