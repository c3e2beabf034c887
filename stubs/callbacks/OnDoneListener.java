package callbacks;

/** Stand-in for Play services' OnSuccessListener (an AAR, not served). */
public interface OnDoneListener {
    void onDone(Object result);
}
