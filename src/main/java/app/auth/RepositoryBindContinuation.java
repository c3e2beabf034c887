/*
 * Holds the suspended state of SessionRepository.bind; resuming stores the value, sets the sign
 * bit of resultState and calls bind again with this object, returning its result unchanged.
 */
package app.auth;

public final class RepositoryBindContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SessionRepository owner;
    public boolean recovering;
    public Object result;
    public int resultState;
    public NativeAuthorizationGrant tokenHolder;
    public kotlinx.coroutines.sync.Mutex scope;

    public RepositoryBindContinuation(SessionRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return SessionRepository.bind(this.owner, null, this);
    }
}
