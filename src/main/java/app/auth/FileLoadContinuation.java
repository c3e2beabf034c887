package app.auth;

import java.io.File;

import app.core.BitmapStorage;

/** Continuation state for {@link BitmapStorage#saveBitmap}. */
public final class FileLoadContinuation extends z9.c_2 {
    public File file;
    public Object result;
    public int state;

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // The high bit of state flags a resumption before saveBitmap is reentered with this
        // continuation.
        this.state |= Integer.MIN_VALUE;
        return BitmapStorage.saveBitmap(null, null, this);
    }

    public FileLoadContinuation(x9.c_2 completion) {
        super(completion);
    }

}
