package support;

import android.util.Log;

/** Stand-in for CameraX's logger (not served). */
public final class CameraLog {
    private CameraLog() {
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
