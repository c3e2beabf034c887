/*
 * Immutable reply carrying an optional permit, a server time and an optional denial. The
 * constructor's first argument is a bitmask of fields to default, and equals and hashCode treat a
 * null string as equal only to null, with a hash of 0.
 */
package app.auth;

import checks.Equality;
import helpers.Outlines;

public final class DevicePermitReply {
    public final String denial;
    public final String permit;
    public final long serverTime;

    public DevicePermitReply(int i, long serverTime, String permit, String denial) {
        // Bit 1 nulls permit, bit 2 zeroes serverTime and bit 4 nulls denial; for example, i = 5
        // keeps only serverTime from the arguments, and i = 0 keeps all three.
        this.permit = (i & 1) != 0 ? null : permit;
        this.serverTime = (i & 2) != 0 ? 0L : serverTime;
        this.denial = (i & 4) != 0 ? null : denial;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevicePermitReply)) {
            return false;
        }
        DevicePermitReply devicePermitReply = (DevicePermitReply) obj;
        if (!Equality.equal(this.permit, devicePermitReply.permit)) {
            return false;
        }
        if (this.serverTime != devicePermitReply.serverTime) {
            return false;
        }
        return Equality.equal(this.denial, devicePermitReply.denial);
    }

    @Override
    public final int hashCode() {
        String str = this.permit;
        // Null strings count as 0, so a reply built with i = 7 hashes to (0 + 0 * 31) * 31 + 0 =
        // 0.
        int partial = (Long.hashCode(this.serverTime) + ((str == null ? 0 : str.hashCode()) * 31)) * 31;
        String str2 = this.denial;
        return partial + (str2 == null ? 0 : str2.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DevicePermitReply(permit=");
        sb.append(this.permit);
        sb.append(", serverTime=");
        sb.append(this.serverTime);
        return Outlines.finishString(sb, ", denial=", this.denial, ")");
    }
}
