package listeners;

/** Stand-in for Firebase's measurement event listener wrapper (not served): hands events to its target. */
public final class Listener {
    public final int kind;
    public final Object target;

    public Listener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
