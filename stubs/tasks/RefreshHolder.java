package tasks;

/** Stand-in for a Play services task holder (an AAR, not served): the task it holds. */
public final class RefreshHolder {
    public final Object target;

    public RefreshHolder(Object target) {
        this.target = target;
    }
}
