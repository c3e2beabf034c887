package app.auth;

import app.session.Session;

/** Continuation state for {@link SessionRepository#check}. */
public final class CheckContinuation extends z9.c_2 {
    public cb.d_2 scope;
    public Session session;
    public boolean released;
    public Object result;
    public int state;
    public final SessionRepository owner;

    public CheckContinuation(SessionRepository owner_arg, z9.c_2 completion) {
        super(completion);
        this.owner = owner_arg;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // The high bit of state flags a resumption before the static check is reentered with this
        // continuation.
        this.state |= Integer.MIN_VALUE;
        return SessionRepository.check(this.owner, null, this);
    }

}
