package measurement;

import java.util.Map;

/** Stand-in for Firebase measurement's upload response handler (not served). */
public interface EventLogger {
    void logEvent(String origin, int level, Throwable ex, byte[] messageBytes, Map<?, ?> parameters);
}
