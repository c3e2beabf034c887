package binding;

/** A service that its binder's holder starts and stops. */
public interface ServiceLifecycle {
    void start();

    void stop();
}
