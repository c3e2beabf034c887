package app.auth;

/** Continuation state for {@link SessionRepository#poll}. */
public final class PollContinuation extends z9.c_2 {
    public Object result;
    public int state;
    public final SessionRepository owner;

    public PollContinuation(SessionRepository owner_arg, z9.c_2 completion) {
        super(completion);
        this.owner = owner_arg;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // The high bit of state flags a resumption before poll is reentered with this
        // continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.poll(this);
    }

}
