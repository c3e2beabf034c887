package tasks;

/** Stand-in for Play services' OnCanceledListener (an AAR, not served). */
public interface Callback {
    void onFinished();
}
