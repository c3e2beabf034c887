package values;

import kotlin.Unit;

/** Forwards to kotlin-stdlib's Unit. */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
