/*
 * Suspension frame for VpnController.runPermitFlow. Resuming stores the value, sets label's sign
 * bit and calls runPermitFlow again with this frame. scope is a slot for a Mutex that only code
 * outside this class fills.
 */
package app.auth;

public final class PermitFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex scope;
    public Object result;
    public int label;
    public final VpnController owner;

    public PermitFlowContinuation(VpnController handler, kotlin.coroutines.Continuation cVar) {
        super(cVar);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        return this.owner.runPermitFlow(this);
    }
}
