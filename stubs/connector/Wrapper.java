package connector;

import android.os.Bundle;

/** Stand-in for Crashlytics' analytics connector wrapper (Firebase, not served). */
public final class Wrapper {
    /** Logs an analytics event. */
    public interface Analytics {
        void logEvent(String origin, String name, Bundle params);
    }

    public final Analytics analytics;

    public Wrapper(Analytics analytics) {
        this.analytics = analytics;
    }
}
