package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase measurement's session logger (not served): records what it is given. */
public final class Session {
    public final List<String> logged = new ArrayList<>();

    public void setUserProperty(long time, Object value, String origin, String name) {
        logged.add(origin + ":" + name + "=" + value);
    }

    public void logTimedEvent(long wallMillis, long elapsedMillis, Bundle params, String origin, String name) {
        logged.add(origin + ":" + name);
    }

    public void logEventNow(String origin, String name, Bundle params) {
        logged.add(origin + ":" + name);
    }
}
