/*
 * Resumes BitmapStorage.saveBitmap through a static call with null arguments and this object. No
 * owner is held, and file carries the File across suspension.
 */
package app.auth;

import java.io.File;

import app.core.BitmapStorage;

/** Continuation state for {@link BitmapStorage#saveBitmap}. */
public final class FileLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public File file;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The result is returned without boxing.
        return BitmapStorage.saveBitmap(null, null, this);
    }

    public FileLoadContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

}
