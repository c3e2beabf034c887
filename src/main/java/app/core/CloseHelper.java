package app.core;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** Forwards to kotlin-stdlib's closeFinally (the end of use {}). */
public final class CloseHelper {
    private CloseHelper() {
    }

    public static void close(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
