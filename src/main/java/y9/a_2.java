package y9;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Forwards to kotlin-stdlib's suspension marker. */
public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {
    }
}
