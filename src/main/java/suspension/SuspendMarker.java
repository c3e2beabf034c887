/*
 * Lets Java compare a suspend call's result against the coroutine suspension marker.
 */
package suspension;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Forwards to kotlin-stdlib's suspension marker. */
public final class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendMarker() {
    }
}
