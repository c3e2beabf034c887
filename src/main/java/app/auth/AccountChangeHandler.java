/*
 * Reacts to each incoming CachedToken by restarting background work only when the token's version
 * differs from the last one seen. Under the shared lock it calls d(null) on the previous job,
 * records the new version and launches a CameraSuspendTask with the token and this handler's
 * context; a null token records a null version and leaves no job.
 */
package app.auth;

import android.content.Context;

public final class AccountChangeHandler implements kotlin.jvm.functions.Function1 {
    public final String packageName;
    public final app.device.DeviceHelper listener;
    public final kotlin.jvm.internal.Ref.ObjectRef pendingJob;
    public final kotlin.jvm.internal.Ref.ObjectRef lastVersion;
    public final Context context;
    public final Object lock;

    public AccountChangeHandler(Object lock, kotlin.jvm.internal.Ref.ObjectRef versionRef, kotlin.jvm.internal.Ref.ObjectRef jobHolder, Context context, String packageName, app.device.DeviceHelper listener) {
        this.lock = lock;
        this.lastVersion = versionRef;
        this.pendingJob = jobHolder;
        this.context = context;
        this.packageName = packageName;
        this.listener = listener;
    }

    // Restarts the pending job whenever the token version changes.
    @Override
    public final Object invoke(Object incoming) {
        var token = (DevicePermitLease) incoming;
        var lock = this.lock;
        var versionRef = this.lastVersion;
        var jobHolder = this.pendingJob;
        var context = this.context;
        var packageName = this.packageName;
        var listener = this.listener;
        synchronized (lock) {
            // For example, with a last version of 3, a token of version 3 does nothing, version 4
            // restarts the job, and a later null token clears both holders.
            if (!ia.l_2.a(versionRef.element, token != null ? Long.valueOf(token.until) : null)) {
                kotlinx.coroutines.Job old = (kotlinx.coroutines.Job) jobHolder.element;
                if (old != null) old.cancel((java.util.concurrent.CancellationException) null);
                versionRef.element = token != null ? Long.valueOf(token.until) : null;
                jobHolder.element = token != null ? ta.y_2.q(state.AppHolder.INSTANCE, null, null, new app.camera.CameraSuspendTask(token, lock, versionRef, context, packageName, listener, null), 3) : null;
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
