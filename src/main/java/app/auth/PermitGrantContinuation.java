/*
 * Coroutine continuation for AuthManager.resolveSession. On resumption it stores the value, sets
 * the top bit of label and calls resolveSession(this) on the owner.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PermitGrantContinuation extends ContinuationImpl {
    public int label;
    public final AuthManager owner;
    public Object result;

    public PermitGrantContinuation(AuthManager authManager, Continuation completion) {
        super(completion);
        this.owner = authManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveSession(this);
    }
}
