/*
 * Immutable value holding an account key, a device id and an audience. equals, hashCode and
 * toString all work over these three fields in that order, so two contexts built from equal
 * strings are equal and hash alike.
 */
package app.auth;

import builders.TextOutlines;
import checks.Equality;
import helpers.Outlines;

public final class DevicePermitContext {
    public final String accountKey;
    public final String audience;
    public final String deviceId;

    public DevicePermitContext(String accountKey, String deviceId, String audience) {
        // getClass on audience throws NullPointerException for a null audience, so that case fails
        // here at construction; accountKey and deviceId are not checked.
        audience.getClass();
        this.accountKey = accountKey;
        this.deviceId = deviceId;
        this.audience = audience;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DevicePermitContext)) {
            return false;
        }
        DevicePermitContext devicePermitContext = (DevicePermitContext) other;
        if (!this.accountKey.equals(devicePermitContext.accountKey)) {
            return false;
        }
        if (!this.deviceId.equals(devicePermitContext.deviceId)) {
            return false;
        }
        return Equality.equal(this.audience, devicePermitContext.audience);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.audience.hashCode() + Outlines.hashAdd(this.deviceId, this.accountKey.hashCode() * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("DevicePermitContext(accountKey=");
        sb.append(this.accountKey);
        sb.append(", deviceId=");
        sb.append(this.deviceId);
        sb.append(", audience=");
        return TextOutlines.finish(sb, this.audience, ")");
    }
}
