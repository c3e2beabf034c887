/*
 * Coroutine continuation for TokenRefresher.fetchToken. On resumption it stores the value, sets
 * the top bit of label and calls fetchToken(false, false, this); the Mutex and the two flags are
 * not written in this class.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class PermitCheckContinuation extends ContinuationImpl {
    public Mutex deferred;
    public boolean flag1;
    public boolean flag2;
    public int label;
    public final TokenRefresher owner;
    public Object result;

    public PermitCheckContinuation(TokenRefresher tokenRefresher, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = tokenRefresher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchToken(false, false, this);
    }
}
