/*
 * Immutable record of a granted permit: the context it belongs to, the permit string, two time
 * values, a boot string and the time of the next check. withNextCheck derives a changed lease by
 * copying every other field and replacing only nextCheck. equals compares all six fields, and
 * hashCode folds them in the same order.
 */
package app.auth;

import checks.Equality;
import helpers.Outlines;

public final class DevicePermitLease {
    public final String boot;
    public final DevicePermitContext context;
    public final long nextCheck;
    public final String permit;
    public final long planUntil;
    public final long until;

    public DevicePermitLease(DevicePermitContext context, String permit, long until, long planUntil, String boot, long nextCheck) {
        // permit and boot must be non-null; getClass throws NullPointerException otherwise, while
        // context is stored without a check.
        permit.getClass();
        boot.getClass();
        this.context = context;
        this.permit = permit;
        this.until = until;
        this.planUntil = planUntil;
        this.boot = boot;
        this.nextCheck = nextCheck;
    }

    /**
     * All fields are final, so a new lease is built and the lease passed in stays unchanged.
     */
    public static DevicePermitLease withNextCheck(DevicePermitLease devicePermitLease, long j) {
        return new DevicePermitLease(devicePermitLease.context, devicePermitLease.permit, devicePermitLease.until, devicePermitLease.planUntil, devicePermitLease.boot, j);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevicePermitLease)) {
            return false;
        }
        DevicePermitLease devicePermitLease = (DevicePermitLease) obj;
        if (!this.context.equals(devicePermitLease.context)) {
            return false;
        }
        if (!Equality.equal(this.permit, devicePermitLease.permit)) {
            return false;
        }
        if (this.until != devicePermitLease.until) {
            return false;
        }
        if (this.planUntil != devicePermitLease.planUntil) {
            return false;
        }
        if (Equality.equal(this.boot, devicePermitLease.boot)) {
            return this.nextCheck == devicePermitLease.nextCheck;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in the order context, permit, until, planUntil, boot, nextCheck,
        // and the running total is multiplied by 31 at each step, so leases that are equal hash
        // alike.
        return Long.hashCode(this.nextCheck) + Outlines.hashAdd(this.boot, (Long.hashCode(this.planUntil) + ((Long.hashCode(this.until) + Outlines.hashAdd(this.permit, this.context.hashCode() * 31, 31)) * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        return "DevicePermitLease(context=" + this.context + ", permit=" + this.permit + ", until=" + this.until + ", planUntil=" + this.planUntil + ", boot=" + this.boot + ", nextCheck=" + this.nextCheck + ")";
    }
}
