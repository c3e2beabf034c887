/*
 * Resumes a suspended SessionRepository.poll call. It records the incoming value, sets the top bit
 * of state and calls poll on owner with this object.
 */
package app.auth;

/** Continuation state for {@link SessionRepository#poll}. */
public final class PollContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final SessionRepository owner;

    public PollContinuation(SessionRepository owner_arg, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner_arg;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Whatever poll returns is passed through unboxed.
        return this.owner.poll(this);
    }

}
