/*
 * Immutable record of origin settings that Gson maps to and from the JSON keys active, trusted,
 * signedEnvelope and lastGood. equals, hashCode and toString cover all four fields in the same
 * order.
 */
package app.auth;

import java.util.ArrayList;
import java.util.List;

public final class NativeOriginSnapshot {
    @com.google.gson.annotations.SerializedName("active")
    private final String active;
    @com.google.gson.annotations.SerializedName("trusted")
    private final List<String> trusted;
    @com.google.gson.annotations.SerializedName("signedEnvelope")
    private final String signedEnvelope;
    @com.google.gson.annotations.SerializedName("lastGood")
    private final String lastGood;

    /**
     * The list is stored as passed, not copied, so later changes the caller makes to it show
     * through getTrusted.
     */
    public NativeOriginSnapshot(String active, ArrayList trusted, String str, String str2) {
        this.active = active;
        this.trusted = trusted;
        this.signedEnvelope = str;
        this.lastGood = str2;
    }

    public final String getActive() {
        return this.active;
    }

    public final String getLastGood() {
        return this.lastGood;
    }

    public final String getSignedEnvelope() {
        return this.signedEnvelope;
    }

    public final List<String> getTrusted() {
        return this.trusted;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NativeOriginSnapshot)) return false;
        NativeOriginSnapshot _other = (NativeOriginSnapshot) other;
        // Each field is compared through ia.l_2.a, and the first mismatch returns false.
        if (!ia.l_2.a(this.active, _other.active)) return false;
        if (!ia.l_2.a(this.trusted, _other.trusted)) return false;
        if (!ia.l_2.a(this.signedEnvelope, _other.signedEnvelope)) return false;
        if (!ia.l_2.a(this.lastGood, _other.lastGood)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // active and trusted are dereferenced directly, so hashCode needs both to be non-null,
        // while a null signedEnvelope or lastGood counts as 0. Example: with both optional fields
        // null, the result is (31 × active hash + trusted hash) × 961.
        int h = this.active.hashCode() * 31;
        int h2 = (this.trusted.hashCode() + h) * 31;
        String str = this.signedEnvelope;
        int h3 = (h2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.lastGood;
        return h3 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.active;
        List<String> list = this.trusted;
        String str2 = this.signedEnvelope;
        String str3 = this.lastGood;
        // Null fields print as the word null, and the envelope text appears in full.
        StringBuilder sb = new StringBuilder("NativeOriginSnapshot(active=");
        sb.append(str);
        sb.append(", trusted=");
        sb.append(list);
        sb.append(", signedEnvelope=");
        sb.append(str2);
        sb.append(", lastGood=");
        sb.append(str3);
        sb.append(")");
        return sb.toString();
    }
}
