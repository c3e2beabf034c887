package util;

import android.os.Bundle;

/** Stand-in for Firebase measurement's event-logging task (not served): holds one event. */
public final class EventTask implements Runnable {
    public final Object logger;
    public final String appId;
    public final String name;
    public final Bundle params;
    public boolean ran;

    public EventTask(Object logger, String appId, String name, Bundle params) {
        this.logger = logger;
        this.appId = appId;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        ran = true;
    }
}
