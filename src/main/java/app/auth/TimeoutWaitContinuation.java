package app.auth;

public final class TimeoutWaitContinuation extends z9.c_2 {
    public long elapsedMillis;
    public ta.n_2 deadline;
    public Object result;
    public int label;
    public final DnsProxyManager owner;

    public TimeoutWaitContinuation(DnsProxyManager manager, z9.c_2 cVar) {
        super(cVar);
        this.owner = manager;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        // Re-enters the static verifyDnsProxy with this frame; elapsedMillis and deadline carry
        // state across suspensions.
        return DnsProxyManager.verifyDnsProxy(this.owner, 0L, this);
    }
}
