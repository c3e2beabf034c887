package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for Guava's Futures (library code merged into the tree). */
public final class FutureUtils {
    private FutureUtils() {
    }

    /** A future that already holds the value. */
    public static ListenableFuture<Object> immediate(Object value) {
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(value));
    }
}
