/*
 * Suspension frame for VpnController.runWorkerStep. On resume it stores the value, sets label's
 * sign bit and calls runWorkerStep again with this frame; scope is a slot for a Mutex.
 */
package app.auth;

public final class WorkerStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex scope;
    public Object result;
    public int label;
    public final VpnController owner;

    public WorkerStepContinuation(VpnController handler, kotlin.coroutines.Continuation cVar) {
        super(cVar);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        return this.owner.runWorkerStep(this);
    }
}
