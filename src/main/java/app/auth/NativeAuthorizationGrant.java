/*
 * Value holding the milliseconds left on a native authorization grant.
 */
package app.auth;

public final class NativeAuthorizationGrant {
    public final long remainingMillis;

    public NativeAuthorizationGrant(long remainingMillis) {
        this.remainingMillis = remainingMillis;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NativeAuthorizationGrant)) return false;
        NativeAuthorizationGrant _other = (NativeAuthorizationGrant) other;
        // Two grants are equal exactly when remainingMillis matches. hashCode uses the same field
        // through Long.hashCode, so equal grants hash alike.
        if (remainingMillis != _other.remainingMillis) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(remainingMillis);
    }

    @Override
    public final String toString() {
        return "NativeAuthorizationGrant(remainingMillis=" + remainingMillis + ")";
    }
}
