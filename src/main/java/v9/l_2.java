/*
 * Lets Java size a new collection from an Iterable.
 */
package v9;

import kotlin.collections.CollectionsKt;

/** Forwards to kotlin-stdlib's collectionSizeOrDefault. */
public final class l_2 {
    private l_2() {
    }

    /**
     * A Collection gives its size; any other Iterable gives defaultSize.
     */
    public static int g(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
