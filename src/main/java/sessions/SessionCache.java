package sessions;

import java.util.concurrent.ConcurrentHashMap;

/** The camera sessions a pipe keeps for reuse, by camera id. */
public final class SessionCache {
    public final ConcurrentHashMap<String, Object> sessions = new ConcurrentHashMap<>();
}
