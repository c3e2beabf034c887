package text;

import kotlin.text.StringsKt;

/** Forwards to kotlin-stdlib's string functions. */
public final class StringOps {
    private StringOps() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
