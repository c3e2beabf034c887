package app.auth;

/**
 * Frame that re-enters DeviceAuthority.manageDevices on resume; result and label keep their values
 * across suspensions.
 */
public final class OwnerStateContinuation extends z9.c_2 {
    public Object result;
    public int label;
    public final DeviceAuthority owner;

    public OwnerStateContinuation(DeviceAuthority authority, z9.c_2 cVar) {
        super(cVar);
        this.owner = authority;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        return this.owner.manageDevices(null, null, null, this);
    }
}
