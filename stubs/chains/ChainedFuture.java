package chains;

import futures.FutureCompleter;

/** Stand-in for a Guava future chain (library code merged into the tree): its one completer. */
public final class ChainedFuture {
    public FutureCompleter completer;
}
