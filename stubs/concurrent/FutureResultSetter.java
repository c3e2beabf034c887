package concurrent;

/** Stand-in for Guava's list-future callback (library code merged into the tree): takes a future's outcome. */
public interface FutureResultSetter {
    Object setFutureResult(Outcome result);
}
