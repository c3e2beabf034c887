package support;

import android.util.Log;

/** Reports an unexpected value; the caller goes on and returns null (as its comments say). */
public final class Errors {
    private static final String TAG = "Errors";

    private Errors() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void noBranch() {
        Log.e(TAG, "No branch matched the value");
    }
}
