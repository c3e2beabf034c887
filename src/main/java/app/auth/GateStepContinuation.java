package app.auth;

import java.io.Serializable;

public final class GateStepContinuation extends z9.c_2 {
    public Object result;
    public int label;
    public final VpnController owner;

    public GateStepContinuation(VpnController controller, z9.c_2 cVar) {
        super(cVar);
        this.owner = controller;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        Serializable invoke = this.owner.runGateStep(null, null, this);
        // A suspension passes straight back to the caller; only a finished result from runGateStep
        // is wrapped in u9.i_2.
        if (invoke == y9.a_2.COROUTINE_SUSPENDED) {
            return invoke;
        }
        return new u9.i_2(invoke);
    }
}
