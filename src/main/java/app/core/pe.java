package app.core;

import kotlin.ResultKt;

/** Forwards to kotlin-stdlib's throwOnFailure. */
public final class pe {
    private pe() {
    }

    public static void b(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
