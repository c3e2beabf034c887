package errors;

import android.util.Log;

/** Reports a bad argument or element; the caller goes on (its own comments say what it returns). */
public final class Reports {
    private static final String TAG = "Reports";

    private Reports() {
    }

    public static void invalidArgument(String message) {
        Log.e(TAG, "Invalid argument: " + message);
    }

    public static void nullElement(String message) {
        Log.e(TAG, "Null element " + message);
    }
}
