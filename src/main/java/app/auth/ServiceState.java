/*
 * Four service lifecycle states; OriginStateSwitchMap numbers them 1 to 4 in declaration order.
 */
package app.auth;

public enum ServiceState {
    STARTED,
    STARTING,
    STOPPING,
    STOPPED;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
