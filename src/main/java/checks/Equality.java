/*
 * Compares two objects null-safely: two nulls are equal; otherwise the first's equals decides.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/** Forwards to kotlin-stdlib's null-safe equality. */
public final class Equality {
    private Equality() {
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
