package measurement;

import java.util.Map;

/** Stand-in for Firebase measurement's network response listener (not served). */
public interface ResponseListener {
    void logEvent(String origin, int level, Throwable ex, byte[] messageBytes, Map<?, ?> parameters);
}
