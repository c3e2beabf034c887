/*
 * Suspension frame for VpnController.runReleaseStep. Resuming stores the value in result, sets
 * label's sign bit and calls runReleaseStep again, passing back whatever it returns, including the
 * suspension marker.
 */
package app.auth;

public final class ReleaseStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final VpnController owner;

    public ReleaseStepContinuation(VpnController controller, kotlin.coroutines.Continuation cVar) {
        super(cVar);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        return this.owner.runReleaseStep(this);
    }
}
