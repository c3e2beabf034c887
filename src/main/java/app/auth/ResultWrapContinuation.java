package app.auth;

public final class ResultWrapContinuation extends z9.c_2 {
    public Object result;
    public int label;
    public final DnsProxyManager owner;

    public ResultWrapContinuation(DnsProxyManager manager, z9.c_2 cVar) {
        super(cVar);
        this.owner = manager;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        Object invoke = this.owner.callCore(null, false, this);
        // The suspension marker passes through unwrapped; only a finished result is wrapped in
        // u9.i_2.
        if (invoke == y9.a_2.COROUTINE_SUSPENDED) {
            return invoke;
        }
        return new u9.i_2(invoke);
    }
}
