/*
 * Copies the bytes from fromIndex up to, but not including, toIndex into a new array; bounds
 * outside the array throw.
 */
package arrays;

import kotlin.collections.ArraysKt;

/** Forwards to kotlin-stdlib's array functions. */
public final class ByteArrays {
    private ByteArrays() {
    }

    public static byte[] copyRange(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }
}
