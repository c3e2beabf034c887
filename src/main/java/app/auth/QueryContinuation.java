/*
 * Holds the suspended state of SessionRepository.query; resuming stores the value, sets the sign
 * bit of resultState and calls query again with this object.
 */
package app.auth;

public final class QueryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SessionRepository repository;
    public int resultState;
    public Object result;

    public QueryContinuation(SessionRepository repository, kotlin.coroutines.Continuation vault) {
        super(vault);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return this.repository.query(this);
    }
}
