package futures;

/** Stand-in for a future's completer (library code merged into the tree). */
public interface FutureCompleter {
    void set(Object value);

    void fail(Throwable failure);
}
