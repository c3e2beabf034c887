package app.auth;

import coroutines.ContinuationFrame;
import sync.Guard;

/**
 * Saved state for updatePermit, keeping force and the lease guard across suspension.
 */
public final class PermitUpdateContinuation extends ContinuationFrame {
    public boolean force;
    public Guard lease;
    public int label;
    public final SessionRepository owner;
    public Object result;

    public PermitUpdateContinuation(SessionRepository sessionRepository, ContinuationFrame completion) {
        super(completion);
        this.owner = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Sets the sign bit of label to mark resumption, then re-enters updatePermit.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updatePermit(this);
    }
}
