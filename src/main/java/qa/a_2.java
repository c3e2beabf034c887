/*
 * Holds a single constant, the UTF-8 charset, taken from Kotlin's Charsets.
 */
package qa;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** Forwards to kotlin-stdlib's Charsets. */
public final class a_2 {
    public static final Charset a = Charsets.UTF_8;

    private a_2() {
    }
}
