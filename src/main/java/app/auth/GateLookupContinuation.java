package app.auth;

public final class GateLookupContinuation extends z9.c_2 {
    public Object result;
    public int label;
    public final DnsProxyManager owner;

    public GateLookupContinuation(DnsProxyManager manager, z9.c_2 cVar) {
        super(cVar);
        this.owner = manager;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        Object invoke = this.owner.callCoreWithArgs(null, null, this);
        // A suspension passes straight back to the caller; only a finished result from
        // callCoreWithArgs is wrapped in u9.i_2.
        if (invoke == y9.a_2.COROUTINE_SUSPENDED) {
            return invoke;
        }
        return new u9.i_2(invoke);
    }
}
