package util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Small helpers the library code in the tree shares. */
public final class Helpers {
    private Helpers() {
    }

    /** One property of an encoder field: its annotation type and the annotation. */
    public static Map<Class<?>, Object> propertyOf(Class<?> type, Object value) {
        return Collections.singletonMap(type, value);
    }

    /** A field description: an unmodifiable copy of its properties. */
    public static Map<Class<?>, Object> build(Map<Class<?>, Object> properties) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(properties));
    }

    public static String prefixed(int number, String prefix) {
        return prefix + number;
    }

    public static void close(AutoCloseable resource) throws Exception {
        resource.close();
    }
}
