package common;

import kotlin.coroutines.CoroutineContext;

/** Forwards to kotlin-stdlib's CoroutineContext.plus. */
public final class ContextUtil {
    private ContextUtil() {
    }

    public static CoroutineContext plus(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
