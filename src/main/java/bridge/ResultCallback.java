package bridge;

/** Told when a request of the screens has been carried out, with its answer. */
public interface ResultCallback {
    void complete(String value);
}
