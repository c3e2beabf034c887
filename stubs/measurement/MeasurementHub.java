/*
 * Holds session state in atomics, plus a verbose log channel, a session recorder and config. A
 * session counts as expired once more than 30 minutes pass after lastActivity. isFeatureEnabled
 * returns false, and each verify method throws IllegalStateException on null.
 */
package measurement;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for Firebase measurement's service hub (not served): its preferences, log, session and config. */
public final class MeasurementHub {
    /** The hub's stored session state. */
    public static final class Prefs {
        public static final long SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000L;
        public final AtomicBoolean sessionPending = new AtomicBoolean();
        public final AtomicLong lastActivity = new AtomicLong();
        public final AtomicLong sessionId = new AtomicLong();
        public final AtomicReference<String> referrer = new AtomicReference<>();

        public boolean isSessionExpired(long wallMillis) {
            return wallMillis - lastActivity.get() > SESSION_TIMEOUT_MILLIS;
        }
    }

    /** The hub's log. */
    public static final class Log {
        public final Channel verbose = new Channel();
    }

    /** One level of the hub's log. */
    public static final class Channel extends LogChannel {
        public Channel() {
            super(android.util.Log.VERBOSE);
        }

        public void logWithValue(Object value, String message) {
            logArg(value, message);
        }
    }

    /** The hub's feature config. */
    public static final class Config {
        public boolean isFeatureEnabled(String appId, Features feature) {
            return false;
        }
    }

    /** The scope of a session's values. */
    public static final class SessionScope {
        public int resets;

        public void reset() {
            resets++;
        }
    }

    public final Prefs prefs = new Prefs();
    public final Log log = new Log();
    public final Session session = new Session();
    public final Config config = new Config();
    public final Object clock = new Object();
    private final SessionScope sessionScope = new SessionScope();
    public boolean enabled = true;

    public SessionScope getSessionScope() {
        return sessionScope;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static void verifyPrefs(Object prefs) {
        Services.checkInitialized(prefs);
    }

    public static void verifyLog(Object log) {
        Services.checkInitialized(log);
    }

    public static void verifySession(Object session) {
        Services.checkInitialized(session);
    }
}
