package jobs;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import dispatch.TaskQueue;

/** Stand-in for CameraX (not served): kind 10 settles a still open completer with null once the queue reaches it. */
public final class QueueTask implements Runnable {
    private final int kind;
    private final TaskQueue queue;
    private final CallbackToFutureAdapter.Completer completer;

    public QueueTask(int kind, TaskQueue queue, CallbackToFutureAdapter.Completer completer) {
        this.kind = kind;
        this.queue = queue;
        this.completer = completer;
    }

    @Override
    public void run() {
        if (kind == 10) completer.set(null);
    }
}
