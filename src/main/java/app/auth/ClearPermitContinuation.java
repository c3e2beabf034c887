/*
 * Coroutine continuation for TokenRefresher.resolveStatus. When ContinuationImpl resumes it,
 * invokeSuspend keeps the resumed value in result, sets the top bit of label and calls
 * resolveStatus(false, this) on the owner again.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearPermitContinuation extends ContinuationImpl {
    public int label;
    public final TokenRefresher owner;
    public Object result;

    public ClearPermitContinuation(TokenRefresher tokenRefresher, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = tokenRefresher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveStatus(false, this);
    }
}
