package app.auth;

/**
 * Frame that re-enters DnsProxyManager.isIdle on resume; probe and label keep their values across
 * suspensions.
 */
public final class ProbeStepContinuation extends z9.c_2 {
    public ta.n_2 probe;
    public Object result;
    public int label;
    public final DnsProxyManager owner;

    public ProbeStepContinuation(DnsProxyManager manager, z9.c_2 cVar) {
        super(cVar);
        this.owner = manager;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        return this.owner.isIdle(this);
    }
}
