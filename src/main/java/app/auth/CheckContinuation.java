/*
 * Resumes a suspended SessionRepository.check call through the static check(owner, null, this).
 * The mutex, session and released flag persist across suspension points so the resumed call can
 * pick them up.
 */
package app.auth;


/** Continuation state for {@link SessionRepository#check}. */
public final class CheckContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex scope;
    public DeviceSession session;
    public boolean released;
    public Object result;
    public int state;
    public final SessionRepository owner;

    public CheckContinuation(SessionRepository owner_arg, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner_arg;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The result is returned unboxed, including the suspension marker.
        return SessionRepository.check(this.owner, null, this);
    }

}
