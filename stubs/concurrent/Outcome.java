package concurrent;

/** Stand-in for a future's outcome (library code merged into the tree): its value or its failure. */
public final class Outcome {
    public final Object value;
    public final Throwable failure;

    public Outcome(Object value, Throwable failure) {
        this.value = value;
        this.failure = failure;
    }
}
