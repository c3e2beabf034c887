package channels;

/** Stand-in for a datatransport error and element sink (not served). */
public interface EventSink {
    void reportError(String code, String message, Object details);

    void accept(Object element);
}
