/*
 * Coroutine continuation for TokenRefresher.refreshToken. On resumption it sets the top bit of
 * label and calls refreshToken(false, false, this) on owner2. Of its two TokenRefresher fields,
 * only owner2 is set by the constructor; owner and the lease and time fields are not written here.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PermitLeaseContinuation extends ContinuationImpl {
    public boolean force;
    public long nowMillis;
    public TokenRefresher owner;
    public int label;
    public final TokenRefresher owner2;
    public DevicePermitContext context;
    public DevicePermitLease currentLease;
    public DevicePermitLease previousLease;
    public long startMillis;
    public Object result;

    public PermitLeaseContinuation(TokenRefresher tokenRefresher, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner2 = tokenRefresher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.refreshToken(false, false, this);
    }
}
