package app.auth;

/**
 * Frame that re-enters VpnController.runPermitFlow on resume; scope and label keep their values
 * across suspensions.
 */
public final class PermitFlowContinuation extends z9.c_2 {
    public cb.d_2 scope;
    public Object result;
    public int label;
    public final VpnController owner;

    public PermitFlowContinuation(VpnController handler, z9.c_2 cVar) {
        super(cVar);
        this.owner = handler;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        return this.owner.runPermitFlow(this);
    }
}
