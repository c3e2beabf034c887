package app.auth;

import checks.Equality;

/**
 * Immutable pair of a status string and a millisecond count, with value equality and hashing over
 * both fields.
 */
public final class DevicePermitInspection {
    public final long remainingMillis;
    public final String status;

    public DevicePermitInspection(String status, long remainingMillis) {
        // A null status throws NullPointerException here at construction.
        status.getClass();
        this.status = status;
        this.remainingMillis = remainingMillis;
    }

    /** The time the permit is still valid for, as its readers call it. */
    public final long getValidUntil() {
        // This returns the stored remainingMillis unchanged, the same value the constructor
        // received.
        return remainingMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevicePermitInspection)) {
            return false;
        }
        DevicePermitInspection devicePermitInspection = (DevicePermitInspection) obj;
        if (!Equality.equal(this.status, devicePermitInspection.status)) {
            return false;
        }
        return this.remainingMillis == devicePermitInspection.remainingMillis;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the 64-bit count to 32 bits, and the status hash is weighted by 31;
        // with remainingMillis 5 the result is 5 + 31 * status.hashCode().
        return Long.hashCode(this.remainingMillis) + (this.status.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DevicePermitInspection(status=" + this.status + ", remainingMillis=" + this.remainingMillis + ")";
    }
}
