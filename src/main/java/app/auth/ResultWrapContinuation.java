/*
 * Suspension frame for DeviceSession.callCore. On resume it calls callCore again with null, false
 * and this frame, then wraps a finished value through values.ResultBox.box.
 */
package app.auth;

public final class ResultWrapContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final DeviceSession owner;

    public ResultWrapContinuation(DeviceSession manager, kotlin.coroutines.Continuation cVar) {
        super(cVar);
        this.owner = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before each re-entry, so it is always on when callCore is
        // reached from here.
        label |= 0x80000000;
        Object invoke = this.owner.callCore(null, false, this);
        // The suspension marker passes through unwrapped; only a finished result is wrapped in
        // kotlin.Result.
        if (invoke == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return invoke;
        }
        return values.ResultBox.box(invoke);
    }
}
