package channels;

/** Stand-in for a Flutter event-channel stream handler's listen role (not served). */
public interface CallbackSetter {
    void setCallback(EventEmitter callback);
}
