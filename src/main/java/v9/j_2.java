/*
 * Lets Java copy an Iterable into a new List or mutable Set.
 */
package v9;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/** Forwards to kotlin-stdlib's CollectionsKt. */
public final class j_2 {
    private j_2() {
    }

    public static List A(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /**
     * Duplicates are dropped; the set is a new one, free to change.
     */
    public static Set D(Iterable iterable) {
        return CollectionsKt.toMutableSet(iterable);
    }
}
