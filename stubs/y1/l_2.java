package y1;

import java.util.Collections;
import java.util.Set;

/** Stand-in for the datastore's "migrate every key" marker set (the Android datastore AAR, not served). */
public final class l_2 {
    public static final Set<String> a = Collections.unmodifiableSet(new java.util.HashSet<>());

    private l_2() {
    }
}
