/*
 * Coroutine continuation for BitmapStorage.loadPackageInfo. On resumption it keeps the resumed
 * value, sets the top bit of label and calls loadPackageInfo(null, null, this).
 */
package app.auth;

import app.core.BitmapStorage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigLoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public ConfigLoadContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BitmapStorage.loadPackageInfo(null, null, this);
    }
}
