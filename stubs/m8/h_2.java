package m8;

import android.content.Context;
import android.net.Uri;

/** Stand-in for the file_picker plugin's file helpers (not served): where a saved file ends up. */
public final class h_2 {
    private h_2() {
    }

    /** The saved document's uri; a document uri is already the file's. */
    public static Uri h(Context context, Uri uri, Object fileName, Object type) {
        return uri;
    }
}
