package tasks;

import android.os.Bundle;

/** Stand-in for Crashlytics' analytics event receiver (Firebase, not served). */
public interface ExceptionListener {
    void onAnalyticsEvent(String name, Bundle params);
}
