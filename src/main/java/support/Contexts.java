package support;

import kotlin.coroutines.CoroutineContext;

/** Forwards to kotlin-stdlib's CoroutineContext.plus. */
public final class Contexts {
    private Contexts() {
    }

    public static CoroutineContext plus(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
