/*
 * Coroutine continuation for SessionRepository.fetchPermit. On resumption it stores the value,
 * sets the top bit of label and calls fetchPermit(this) on the owner; the permit field is not set
 * here.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPermitContinuation extends ContinuationImpl {
    public NativeAuthorizationGrant permit;
    public int label;
    public final SessionRepository owner;
    public Object result;

    public FetchPermitContinuation(SessionRepository sessionRepository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPermit(this);
    }
}
