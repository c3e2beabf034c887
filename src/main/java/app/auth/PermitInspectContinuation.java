/*
 * Coroutine continuation for AuthManager.authorize. On resumption it stores the value, sets the
 * top bit of label and calls authorize(this); the inspection field is not set here.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PermitInspectContinuation extends ContinuationImpl {
    public NativeAuthorizationGrant inspection;
    public final AuthManager owner;
    public Object result;
    public int label;

    public PermitInspectContinuation(AuthManager authManager, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = authManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.authorize(this);
    }
}
