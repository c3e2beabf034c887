package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** A parsed JSON value of a permit: an object of claims, or one claim's value. */
public final class Claims {
    private final JsonElement element;

    public Claims(JsonElement element) {
        this.element = element == null ? JsonNull.INSTANCE : element;
    }

    /** This value as an object of claims; anything else is refused. */
    public Claims asClaims() {
        if (!element.isJsonObject()) {
            throw new IllegalArgumentException("Expected a JSON object");
        }
        return this;
    }

    /** The named member; a missing one reads as JSON null. */
    public Claims get(String name) {
        return new Claims(element.isJsonObject() ? ((JsonObject) element).get(name) : null);
    }

    /** The value as text, or null when it is not a string or number. */
    public String asText() {
        return element.isJsonPrimitive() && !element.getAsJsonPrimitive().isBoolean() ? element.getAsString() : null;
    }

    public JsonElement element() {
        return element;
    }
}
