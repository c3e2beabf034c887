/*
 * Deadline check for a device authority response; it is built with a start time from
 * System.nanoTime and run as a no-argument function.
 */
package app.auth;

import java.net.SocketTimeoutException;

public final class AuthorityResponseTimeout implements kotlin.jvm.functions.Function0 {
    public final long startedAtNanos;

    public AuthorityResponseTimeout(long startedAtNanos) {
        this.startedAtNanos = startedAtNanos;
    }

    @Override
    public final Object invoke() {
        try {
            long start = this.startedAtNanos;
            // 35000000000 ns is 35 seconds. Past that point the checked SocketTimeoutException
            // escapes through rethrowUnchecked, since invoke cannot declare it.
            if (System.nanoTime() - start >= 35000000000L) {
                throw new SocketTimeoutException("Device authority response timeout");
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
