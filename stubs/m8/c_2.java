package m8;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the Flutter file_picker plugin's delegate (not served): the context (X), the bytes to
 * save (m0), the saved file's name and type (n0, o0), and the outcome of the last save.
 */
public final class c_2 {
    public final Context X;
    public final byte[] m0;
    public final String n0;
    public final String o0;
    public Uri savedUri;
    public Throwable failure;

    public c_2(Context context, byte[] bytes, String fileName, String type) {
        this.X = context;
        this.m0 = bytes;
        this.n0 = fileName;
        this.o0 = type;
    }
}
