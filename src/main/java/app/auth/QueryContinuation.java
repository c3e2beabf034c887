/*
 * Holds the suspended state of SessionRepository.query; resuming stores the value, sets the sign
 * bit of resultState and calls query again with this object.
 */
package app.auth;

public final class QueryContinuation extends z9.c_2 {
    public final SessionRepository repository;
    public int resultState;
    public Object result;

    public QueryContinuation(SessionRepository repository, z9.c_2 vault) {
        super(vault);
        this.repository = repository;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return this.repository.query(this);
    }
}
