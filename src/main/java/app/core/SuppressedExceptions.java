package app.core;

import kotlin.ExceptionsKt;

/** Forwards to kotlin-stdlib's addSuppressed. */
public final class SuppressedExceptions {
    private SuppressedExceptions() {
    }

    public static void add(Throwable primary, Throwable suppressed) {
        ExceptionsKt.addSuppressed(primary, suppressed);
    }
}
