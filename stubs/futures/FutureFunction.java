package futures;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for Guava's AsyncFunction (library code merged into the tree): maps an input to a future. */
public interface FutureFunction {
    ListenableFuture<?> apply(Object input);
}
