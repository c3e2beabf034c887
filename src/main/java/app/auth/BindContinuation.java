/*
 * Resumes a suspended CoreCommandSender.bind call. invokeSuspend stores the incoming value in
 * result, sets the top bit of state and calls bind again with null arguments and this object.
 */
package app.auth;

/** Continuation state for {@link CoreCommandSender#bind}. */
public final class BindContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final CoreCommandSender owner;

    public BindContinuation(CoreCommandSender owner_arg, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner_arg;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object result = this.owner.bind(null, null, this);
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
        // A value that is not the suspension marker is boxed before it is returned, so the
        // completion receives a wrapped result.
        return values.ResultBox.box(result);
    }

}
