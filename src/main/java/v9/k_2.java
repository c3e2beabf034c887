/*
 * Lets Java make a List from an array.
 */
package v9;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Forwards to kotlin-stdlib's listOf. */
public final class k_2 {
    private k_2() {
    }

    /**
     * A non-empty list reads through to the array.
     */
    public static List c(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
