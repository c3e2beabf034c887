package units;

import kotlin.Unit;

/** Forwards to kotlin-stdlib's Unit. */
public final class VoidResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private VoidResult() {
    }
}
