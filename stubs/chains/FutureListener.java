package chains;

import futures.FutureCompleter;

/** Stand-in for a Guava future chain's resolver (library code merged into the tree). */
public interface FutureListener {
    Object chainFuture(FutureCompleter inner);
}
