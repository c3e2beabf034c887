/*
 * Resumes a suspended SessionRepository.start call. The grant, the VPN options, the mutex and the
 * session are held across suspension points. invokeSuspend stores the incoming value, sets the top
 * bit of state and calls start with a null argument.
 */
package app.auth;

import com.mivario.clash.service.models.VpnOptions;


/** Continuation state for {@link SessionRepository#start}. */
public final class StartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public NativeAuthorizationGrant profile;
    public VpnOptions options;
    public kotlinx.coroutines.sync.Mutex scope;
    public Object result;
    public DeviceSession session;
    public int state;
    public final SessionRepository owner;

    public StartContinuation(SessionRepository owner_arg, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner_arg;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Whatever start returns is passed through unboxed.
        return this.owner.start(null, this);
    }

}
