package channels;

/** Stand-in for a Flutter event sink (not served). */
public interface EventEmitter {
    void success(Object event);
}
