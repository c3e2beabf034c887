/*
 * Exposes one static equality test that is true when both arguments are null or when first equals
 * second.
 */
package ia;

import kotlin.jvm.internal.Intrinsics;

/** Forwards to kotlin-stdlib's Intrinsics. */
public final class l_2 {
    private l_2() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
