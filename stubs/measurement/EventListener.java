package measurement;

import android.os.Bundle;

/** Stand-in for Firebase measurement's event logger (not served). */
public interface EventListener {
    void logEvent(String appId, String name, Bundle params);
}
