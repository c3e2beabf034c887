package core;

/** The app's one shared-state holder. */
public final class States {
    public static final StateHolder current = new StateHolder();

    private States() {
    }
}
