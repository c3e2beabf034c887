package app.core;

import kotlin.ResultKt;

/** Forwards to kotlin-stdlib's throwOnFailure. */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
