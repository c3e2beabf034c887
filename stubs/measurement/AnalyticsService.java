package measurement;

import java.util.concurrent.Executor;

/** Stand-in for Firebase measurement's analytics service (not served): its services and task scheduler. */
public final class AnalyticsService {
    /** Runs the service's tasks. */
    public interface Scheduler {
        void runTask(Runnable task);
    }

    public final Services services;
    private final Executor executor;

    public AnalyticsService(Services services, Executor executor) {
        this.services = services;
        this.executor = executor;
    }

    public Scheduler scheduler() {
        return executor::execute;
    }
}
