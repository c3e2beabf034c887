/*
 * Lookup table that turns each ServiceState ordinal into a case number from 1 to 4 for switch
 * statements over the enum.
 */
package app.auth;

public abstract class OriginStateSwitchMap {
    public static final int[] $SwitchMap$app$auth$ServiceState;

    static {
        int[] map = new int[ServiceState.values().length];
        // A constant missing at run time throws NoSuchFieldError. The catch lets the table still
        // load, leaving 0 in that slot.
        try {
            map[ServiceState.STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ServiceState.STARTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ServiceState.STOPPING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ServiceState.STOPPED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$auth$ServiceState = map;
    }
}
