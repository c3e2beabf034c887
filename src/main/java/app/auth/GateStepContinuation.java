package app.auth;

import java.io.Serializable;

public final class GateStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final VpnController owner;

    public GateStepContinuation(VpnController controller, kotlin.coroutines.Continuation cVar) {
        super(cVar);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        Object invoke = this.owner.runGateStep(null, null, this);
        // A suspension passes straight back to the caller; only a finished result from runGateStep
        // is wrapped in kotlin.Result.
        if (invoke == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return invoke;
        }
        return values.ResultBox.box(invoke);
    }
}
