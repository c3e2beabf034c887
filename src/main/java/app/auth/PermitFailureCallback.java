/*
 * One-argument callback that clears the owning repository's pendingJob and then posts a QueueTask,
 * built from the completer, to the TaskQueue held by resultHolder. It ignores its argument and
 * returns UnitValue.INSTANCE.
 */
package app.auth;

import app.device.DeviceHelper;
import dispatch.TaskQueue;
import kotlin.jvm.functions.Function1;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import jobs.QueueTask;
import values.UnitValue;

public final class PermitFailureCallback implements Function1 {
    public final CallbackToFutureAdapter.Completer completer;
    public final DeviceHelper resultHolder;
    public final SessionRepository owner;

    public PermitFailureCallback(SessionRepository sessionRepository, DeviceHelper deviceHelper, CallbackToFutureAdapter.Completer resultCompleter) {
        this.owner = sessionRepository;
        this.resultHolder = deviceHelper;
        this.completer = resultCompleter;
    }

    @Override
    public final Object invoke(Object obj) {
        // pendingJob is cleared before the post, so the repository already shows no pending job by
        // the time the queued task can run.
        this.owner.pendingJob = null;
        TaskQueue taskQueue = (TaskQueue) this.resultHolder.getTarget();
        taskQueue.post(new QueueTask(10, taskQueue, this.completer));
        return UnitValue.INSTANCE;
    }
}
