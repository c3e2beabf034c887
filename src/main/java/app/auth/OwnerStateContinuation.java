/*
 * Suspension frame for DeviceAuthority.manageDevices. On resume it stores the value in result,
 * sets label's sign bit, and calls manageDevices again with null arguments and this frame,
 * returning what that call returns unchanged.
 */
package app.auth;

public final class OwnerStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final DeviceAuthority owner;

    public OwnerStateContinuation(DeviceAuthority authority, kotlin.coroutines.Continuation cVar) {
        super(cVar);
        this.owner = authority;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        return this.owner.manageDevices(null, null, null, this);
    }
}
