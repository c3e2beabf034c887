package a4;

import android.net.Uri;

/** Stand-in for the file_picker plugin's result callbacks (not served): kind 19 a saved file, 20 a failure. */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object delegate;
    public final Object value;

    public d_2(int kind, Object delegate, Object value) {
        this.kind = kind;
        this.delegate = delegate;
        this.value = value;
    }

    @Override
    public void run() {
        m8.c_2 picker = (m8.c_2) delegate;
        if (kind == 19) {
            picker.savedUri = (Uri) value;
        } else if (kind == 20) {
            picker.failure = (Throwable) value;
        }
    }
}
