package breadcrumbs;

/** Stand-in for Crashlytics' breadcrumb write (Firebase, not served): one timed message. */
public final class CrashBreadcrumb implements Runnable {
    public final ScopeList.Recorder recorder;
    public final long elapsed;
    public final String message;

    public CrashBreadcrumb(ScopeList.Recorder recorder, long elapsed, String message) {
        this.recorder = recorder;
        this.elapsed = elapsed;
        this.message = message;
    }

    @Override
    public void run() {
    }
}
