package app.auth;

import app.core.BitmapStorage;
import continuations.Resumable;
import coroutines.ContinuationFrame;

/**
 * Saved state for loadPackageInfo across suspension.
 */
public final class ConfigLoadContinuation extends ContinuationFrame {
    public int label;
    public Object result;

    public ConfigLoadContinuation(Resumable completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Sets the sign bit of label to mark resumption, then re-enters loadPackageInfo.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BitmapStorage.loadPackageInfo(null, null, this);
    }
}
