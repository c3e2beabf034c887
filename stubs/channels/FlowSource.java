package channels;

/** Stand-in for a datatransport element consumer (not served). */
public interface FlowSource {
    void accept(Object element);
}
