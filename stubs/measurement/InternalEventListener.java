package measurement;

import android.os.Bundle;

/** Stand-in for Firebase measurement's internal event listener (not served). */
public interface InternalEventListener {
    void logInternalEvent(String message, String exception, Bundle extras);
}
