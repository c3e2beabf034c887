/*
 * Coroutine continuation for SessionRepository.renewPermit. On resumption it stores the value,
 * sets the top bit of label and calls renewPermit(this) on the owner.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PermitRenewContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SessionRepository owner;

    public PermitRenewContinuation(SessionRepository sessionRepository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.renewPermit(this);
    }
}
