package app.auth;

import continuations.Resumable;
import coroutines.ContinuationFrame;

/**
 * Saved state for resolveSession across suspension.
 */
public final class PermitGrantContinuation extends ContinuationFrame {
    public int label;
    public final AuthManager owner;
    public Object result;

    public PermitGrantContinuation(AuthManager authManager, Resumable completion) {
        super(completion);
        this.owner = authManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Sets the sign bit of label to mark resumption, then re-enters resolveSession.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveSession(this);
    }
}
