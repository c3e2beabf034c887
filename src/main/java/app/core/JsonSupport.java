/*
 * Parses a JSON string into Gson's element tree; malformed text makes Gson throw.
 */
package app.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** Forwards to Gson's parser. */
public final class JsonSupport {
    private JsonSupport() {
    }

    public static JsonElement parse(String json) {
        return JsonParser.parseString(json);
    }
}
