/*
 * Lets Java call three kotlin-stdlib array helpers.
 */
package v9;

import java.util.Set;

import kotlin.collections.ArraysKt;

/** Forwards to kotlin-stdlib's ArraysKt. */
public final class h_2 {
    private h_2() {
    }

    /**
     * toIndex is exclusive: a 4-byte array with 1 and 3 gives its bytes 1 and 2.
     */
    public static byte[] i(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    public static byte[] o(byte[] first, byte[] second) {
        return ArraysKt.plus(first, second);
    }

    public static Set q(Object[] array) {
        return ArraysKt.toSet(array);
    }
}
