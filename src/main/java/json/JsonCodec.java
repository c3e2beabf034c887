package json;

import com.google.gson.Gson;

/** Turns stored records into JSON text and back. */
public final class JsonCodec {
    private final Gson gson = new Gson();

    public Object decode(Class<?> type, String json) {
        return gson.fromJson(json, type);
    }

    public String encode(Object value) {
        return gson.toJson(value);
    }
}
