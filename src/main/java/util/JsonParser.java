package util;

import com.google.gson.JsonParseException;

import json.Claims;

/** Parses a permit's JSON text; malformed text is refused. */
public final class JsonParser {
    private JsonParser() {
    }

    public static Claims parse(String json) {
        try {
            return new Claims(com.google.gson.JsonParser.parseString(json));
        } catch (JsonParseException e) {
            throw new IllegalArgumentException("Malformed JSON", e);
        }
    }
}
