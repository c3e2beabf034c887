package app.auth;

import app.core.ResultChecks;

/**
 * kind 0 republishes the latest authority state. Any other kind only runs
 * ResultChecks.checkResult.
 */
public final class StateClearContinuation extends z9.h_2 implements ha.p_2 {
    public final int kind;

    public StateClearContinuation(int arity, x9.c_2 completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    // Each call builds a fresh frame through j, runs it, and ignores what l
                    // returns.
                    StateClearContinuation continuation = (StateClearContinuation) j((ta.v_2) obj, (x9.c_2) obj2);
                    u9.n_2 nVar = u9.n_2.a;
                    continuation.l(nVar);
                    return nVar;
                }
            default:
                {
                    StateClearContinuation continuation = (StateClearContinuation) j((wa.i_2) obj, (x9.c_2) obj2);
                    u9.n_2 nVar = u9.n_2.a;
                    continuation.l(nVar);
                    return nVar;
                }
        }
    }

    @Override
    public final x9.c_2 j(Object obj, x9.c_2 cVar) {
        // The argument is not kept. The new frame copies only kind, and any nonzero kind becomes
        // 1.
        switch (this.kind) {
            case 0:
                return new StateClearContinuation(2, cVar, 0);
            default:
                return new StateClearContinuation(2, cVar, 1);
        }
    }

    @Override
    public final Object l(Object obj) {
        int i2 = this.kind;
        u9.n_2 nVar = u9.n_2.a;
        switch (i2) {
            case 0:
                {
                    ResultChecks.checkResult(obj);
                    StatePublisher publisher = DeviceAuthority.statePublisher;
                    // Nothing is republished when there is no publisher or no latest state yet.
                    if (publisher != null) {
                        AuthorityState state = publisher.latest();
                        if (state != null) {
                            publisher.publish(state);
                        }
                    }
                    return nVar;
                }
            default:
                ResultChecks.checkResult(obj);
                return nVar;
        }
    }
}
