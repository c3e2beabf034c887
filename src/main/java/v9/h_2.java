package v9;

import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/** Forwards to kotlin-stdlib's ArraysKt. */
public final class h_2 {
    private h_2() {
    }

    public static boolean e(Object[] array, Object element) {
        return ArraysKt.contains(array, element);
    }

    public static byte[] i(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    /** joinToString with the given separator and transform, and the other arguments defaulted. */
    public static String n(byte[] array, CharSequence separator, Function1 transform, int mask) {
        return ArraysKt.joinToString(array, separator, "", "", -1, "...", transform);
    }

    public static byte[] o(byte[] first, byte[] second) {
        return ArraysKt.plus(first, second);
    }

    public static List p(Object[] array) {
        return ArraysKt.toList(array);
    }

    public static Set q(Object[] array) {
        return ArraysKt.toSet(array);
    }
}
