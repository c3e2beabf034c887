package receiver;

import android.content.BroadcastReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

/** A broadcast kept open after onReceive: whoever finishes it first (the work or its timeout) does so once. */
public final class PendingBroadcast {
    public final BroadcastReceiver.PendingResult pendingResult;
    public final AtomicBoolean finished = new AtomicBoolean();

    public PendingBroadcast(BroadcastReceiver.PendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }

    /** Finishes the broadcast unless it was finished already; true when this call did. */
    public boolean finish() {
        if (finished.compareAndSet(false, true)) {
            pendingResult.finish();
            return true;
        }
        return false;
    }
}
