package app.auth;

/**
 * Frame that re-enters VpnController.runWorkerStep on resume; scope and label keep their values
 * across suspensions.
 */
public final class WorkerStepContinuation extends z9.c_2 {
    public cb.d_2 scope;
    public Object result;
    public int label;
    public final VpnController owner;

    public WorkerStepContinuation(VpnController handler, z9.c_2 cVar) {
        super(cVar);
        this.owner = handler;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        return this.owner.runWorkerStep(this);
    }
}
