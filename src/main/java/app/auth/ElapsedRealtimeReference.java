/*
 * Shared zero-argument function that returns SystemClock.elapsedRealtime as a boxed Long, counting
 * milliseconds since boot including deep sleep.
 */
package app.auth;

import android.os.SystemClock;

public final class ElapsedRealtimeReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    /**
     * One instance serves every caller, since the reference captures no state.
     */
    public static final ElapsedRealtimeReference ELAPSED_REALTIME = new ElapsedRealtimeReference(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    @Override
    @org.jetbrains.annotations.NotNull
    public final Long invoke() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }

    public ElapsedRealtimeReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
