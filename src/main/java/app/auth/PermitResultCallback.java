/*
 * No-argument callback that posts a QueueTask, built from the completer, to the TaskQueue held by
 * the DeviceHelper and then completes the future with Boolean.FALSE.
 */
package app.auth;

import app.device.DeviceHelper;
import dispatch.TaskQueue;
import kotlin.jvm.functions.Function0;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import jobs.QueueTask;
import values.UnitValue;

public final class PermitResultCallback implements Function0 {
    public final CallbackToFutureAdapter.Completer completer;
    public final DeviceHelper owner;

    public PermitResultCallback(DeviceHelper deviceHelper, CallbackToFutureAdapter.Completer resultCompleter) {
        this.owner = deviceHelper;
        this.completer = resultCompleter;
    }

    @Override
    public final Object invoke() {
        TaskQueue taskQueue = (TaskQueue) this.owner.getTarget();
        taskQueue.post(new QueueTask(10, taskQueue, this.completer));
        // The completer is set right after the post, so the future reports false whether or not
        // the queued task has run yet.
        this.completer.set(Boolean.FALSE);
        return UnitValue.INSTANCE;
    }
}
