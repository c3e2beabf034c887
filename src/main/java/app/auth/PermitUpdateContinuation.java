/*
 * Coroutine continuation for SessionRepository.updatePermit. On resumption it stores the value,
 * sets the top bit of label and calls updatePermit(this); the force flag and the lease Mutex are
 * not written here.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class PermitUpdateContinuation extends ContinuationImpl {
    public boolean force;
    public Mutex lease;
    public int label;
    public final SessionRepository owner;
    public Object result;

    public PermitUpdateContinuation(SessionRepository sessionRepository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updatePermit(this);
    }
}
