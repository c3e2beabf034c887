package filters;

import java.util.Set;

/** Stand-in for Firebase analytics' event filters (not served). */
public final class Registry {
    public static final Set<String> excludedOrigins = Set.of();
    public static final Set<String> excludedEvents = Set.of();
    public static final Keys reservedKeys = new Keys("_r", "_dbg");

    /** The reserved parameter keys, by index. */
    public static final class Keys {
        private final String[] keys;
        public final int length;

        Keys(String... keys) {
            this.keys = keys;
            this.length = keys.length;
        }

        public Object get(int index) {
            return keys[index];
        }
    }

    private Registry() {
    }
}
