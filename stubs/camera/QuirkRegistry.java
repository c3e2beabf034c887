package camera;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for CameraX's quirk registry (not served): the device's quirks, by class; none unless added. */
public final class QuirkRegistry {
    private final Map<Class<?>, Object> quirks = new LinkedHashMap<>();

    public void add(Object quirk) {
        quirks.put(quirk.getClass(), quirk);
    }

    public Object get(Class<?> type) {
        return quirks.get(type);
    }
}
