package analytics;

import android.os.Bundle;

/** Stand-in for Crashlytics' analytics event and storage-error listener (Firebase, not served). */
public interface Listener {
    void logAppEvent(Bundle blob);

    void reportError(Object details, String message);
}
