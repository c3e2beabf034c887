package tasks;

/** Stand-in for Play services' OnFailureListener (an AAR, not served). */
public interface Failable {
    void onFailure(Exception exception);
}
