package concurrency;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Forwards to kotlinx-coroutines' launch, cancel, SupervisorJob and CoroutineScope. */
public final class DeviceAuthority {
    private DeviceAuthority() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return ta.y_2.q(scope, context, start, block, mask);
    }

    public static void cancel(CoroutineScope scope) {
        ta.y_2.e(scope);
    }

    public static CompletableJob baseContext() {
        return ta.y_2.c();
    }

    public static CoroutineScope scope(CoroutineContext context) {
        return ta.y_2.b(context);
    }
}
