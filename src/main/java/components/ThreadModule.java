package components;

import camera.pipe.ThreadConfig;

/** Provides a pipe's threads to its component. */
public final class ThreadModule {
    public final ThreadConfig threadConfig;

    public ThreadModule(ThreadConfig threadConfig) {
        this.threadConfig = threadConfig;
    }
}
