package tasks;

/** Stand-in for a Play services task success callback (an AAR, not served). */
public interface SuccessListener {
    void handleResult(Object result);
}
