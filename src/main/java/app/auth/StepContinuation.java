/*
 * Resumes a suspended CredentialRepository.step call. It stores the incoming value, sets the top
 * bit of state and calls step on owner with this object.
 */
package app.auth;

/** Continuation state for {@link CredentialRepository#step}. */
public final class StepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final CredentialRepository owner;

    public StepContinuation(CredentialRepository owner_arg, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner_arg;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object result = this.owner.step(this);
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
        // A value that is not the suspension marker is boxed before it is returned.
        return values.ResultBox.box(result);
    }

}
