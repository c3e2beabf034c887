package breadcrumbs;

import java.util.concurrent.ExecutorService;

/** Stand-in for Crashlytics' breadcrumb receiver (Firebase, not served): its recorder. */
public final class ScopeList {
    /** The recorder: when it started and the queue its work runs on. */
    public static final class Recorder {
        public final long startTime;
        public final Workers workers;

        public Recorder(long startTime, ExecutorService queue) {
            this.startTime = startTime;
            this.workers = new Workers(queue);
        }
    }

    /** The recorder's workers. */
    public static final class Workers {
        public final ExecutorService queue;

        public Workers(ExecutorService queue) {
            this.queue = queue;
        }
    }

    public final Recorder recorder;

    public ScopeList(Recorder recorder) {
        this.recorder = recorder;
    }
}
