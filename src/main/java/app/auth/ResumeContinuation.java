/*
 * Holds the suspended state of CredentialRepository.resolve; l stores the resumed value, sets the
 * sign bit of resultState and calls resolve again with this object.
 */
package app.auth;

public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final CredentialRepository owner;
    public long timeoutMillis;
    public kotlin.coroutines.jvm.internal.SuspendLambda outerContinuation;
    public int resultState;
    public Object result;

    public ResumeContinuation(CredentialRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        {
            var outcome = this.owner.resolve(0L, null, this);
            if (outcome == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED())
                return outcome;
            // Any outcome other than the suspension marker is wrapped in kotlin.Result before it is
            // returned.
            return values.ResultBox.box(outcome);
        }
    }
}
