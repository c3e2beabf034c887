package app.auth;

/**
 * OriginStateSwitchMap looks constants up by name, so reordering them keeps its case numbers.
 */
public enum ServiceState {
    STARTED,
    STARTING,
    STOPPING,
    STOPPED;

    private static final aa.a_2 $ENTRIES = new aa.b_2(values());
}
