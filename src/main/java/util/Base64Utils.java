package util;

import java.util.Base64;

import json.Claims;

/** The base64url parts of a permit, and its whole-number claims. */
public final class Base64Utils {
    private Base64Utils() {
    }

    /** Decodes base64url text, with or without padding; anything else is refused. */
    public static byte[] decode(String text) {
        return Base64.getUrlDecoder().decode(text);
    }

    /** The named claim as a whole number; a missing or non-integral claim is refused. */
    public static long longClaim(Claims claims, String name) {
        try {
            return claims.get(name).element().getAsJsonPrimitive().getAsBigDecimal().longValueExact();
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("Claim " + name + " is not a whole number", e);
        }
    }
}
