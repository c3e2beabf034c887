/*
 * Suspension frame for DeviceSession.verifyDnsProxy. On resume it stores the value, sets label's
 * sign bit and calls the static method again with the owner, 0L and this frame; elapsedMillis and
 * deadline are slots filled from outside this class.
 */
package app.auth;

public final class TimeoutWaitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long elapsedMillis;
    public kotlinx.coroutines.CompletableDeferred deadline;
    public Object result;
    public int label;
    public final DeviceSession owner;

    public TimeoutWaitContinuation(DeviceSession manager, kotlin.coroutines.Continuation cVar) {
        super(cVar);
        this.owner = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        return DeviceSession.verifyDnsProxy(this.owner, 0L, this);
    }
}
