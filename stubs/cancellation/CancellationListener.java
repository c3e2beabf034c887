package cancellation;

/** Stand-in for a Flutter event-channel stream handler's cancel role (not served). */
public interface CancellationListener {
    void onCancel();
}
