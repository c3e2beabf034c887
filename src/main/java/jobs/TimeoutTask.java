package jobs;

import android.util.Log;

import receiver.PendingBroadcast;

/** Kind 17: finishes a VPN event's broadcast when its handling has not finished it in time. */
public final class TimeoutTask implements Runnable {
    public final int kind;
    public final PendingBroadcast pending;
    public final String action;

    public TimeoutTask(int kind, PendingBroadcast pending, String action) {
        this.kind = kind;
        this.pending = pending;
        this.action = action;
    }

    @Override
    public void run() {
        if (pending.finish()) {
            Log.d("FlClash", "Timed out handling service broadcast " + action);
        }
    }
}
