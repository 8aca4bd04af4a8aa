// Stand-in for Google Analytics' measurement hit (GA v4 impl, not served): data objects by type, and destinations.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Hit {
    public final Map<Class<?>, Object> data = new HashMap<>();
    public final List<HitDestination> destinations = new ArrayList<>();

    public Hit() {
    }

    public Hit(Hit base) {
        data.putAll(base.data);
        destinations.addAll(base.destinations);
    }

    /**
     * The data object of the type, created empty on first use.
     */
    public <T> T getData(Class<T> type) {
        Object value = data.get(type);
        if (value == null) {
            try {
                value = type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
            data.put(type, value);
        }
        return type.cast(value);
    }

    public void putData(Object value) {
        data.put(value.getClass(), value);
    }

    public List<HitDestination> getDestinations() {
        return destinations;
    }
}
