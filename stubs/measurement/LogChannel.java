/*
 * Writes messages to Android's "FA" log, with any arguments appended after a colon.
 */
package measurement;

import android.util.Log;

/** Stand-in for Firebase measurement's log channel (not served): one level of its log. */
public class LogChannel {
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "FA", message);
    }

    public void logArg(Object arg, String message) {
        log(message + ": " + arg);
    }

    public void logArgs(Object first, Object second, String message) {
        log(message + ": " + first + ", " + second);
    }

    public void logFormat(String message, Object first, Object second, Object third) {
        log(message + ": " + first + ", " + second + ", " + third);
    }
}
