/*
 * Resumes a suspended CoreCommandSender.send call. invokeSuspend stores the incoming value in
 * result, sets the top bit of state and calls send again with a null argument and this object,
 * which carries owner.
 */
package app.auth;

/** Continuation state for {@link CoreCommandSender#send}. */
public final class OwnerResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final CoreCommandSender owner;

    public OwnerResumeContinuation(CoreCommandSender owner_arg, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner_arg;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object result = this.owner.send(null, this);
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
        // A value that is not the suspension marker is boxed before it is returned.
        return values.ResultBox.box(result);
    }

}
