package app.auth;

/**
 * Frame that re-enters DeviceSession.isIdle on resume; probe and label keep their values across
 * suspensions.
 */
public final class ProbeStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlinx.coroutines.CompletableDeferred probe;
    public Object result;
    public int label;
    public final DeviceSession owner;

    public ProbeStepContinuation(DeviceSession manager, kotlin.coroutines.Continuation cVar) {
        super(cVar);
        this.owner = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        return this.owner.isIdle(this);
    }
}
