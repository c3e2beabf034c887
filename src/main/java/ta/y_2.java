/*
 * Lets Java call kotlinx-coroutines' launch with a bit mask choosing which arguments take their
 * defaults.
 */
package ta;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Forwards to kotlinx-coroutines' launch. */
public final class y_2 {
    private y_2() {
    }

    /** launch; mask bit 1 defaults the context, bit 2 the start. */
    public static Job q(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        // Bit 1 set replaces context with EmptyCoroutineContext and bit 2 set replaces start with
        // DEFAULT; mask 3 ignores both arguments, mask 0 uses both.
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
    }
}
