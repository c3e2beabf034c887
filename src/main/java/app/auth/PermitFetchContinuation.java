/*
 * Coroutine continuation for AuthManager.queryAuth that also handles the result. After it stores
 * the value and sets the top bit of label, a SuspendMarker.COROUTINE_SUSPENDED outcome is returned
 * unchanged and any other outcome is wrapped by ResultBox.box.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import suspension.SuspendMarker;
import values.ResultBox;

public final class PermitFetchContinuation extends ContinuationImpl {
    public int label;
    public final AuthManager owner;
    public Object result;

    public PermitFetchContinuation(AuthManager authManager, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = authManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.queryAuth(null, null, this);
        if (outcome == SuspendMarker.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return ResultBox.box(outcome);
    }
}
