package checks;

import android.util.Log;

/** Stand-in for Dagger's null check (library code merged into the tree): reports a null; the caller returns. */
public final class Requirements {
    private Requirements() {
    }

    public static void failNull(String message) {
        Log.e("Requirements", message);
    }
}
