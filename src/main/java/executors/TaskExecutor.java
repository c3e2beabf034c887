package executors;

import java.util.concurrent.Executor;

/** An executor the camera's work runs on. */
public interface TaskExecutor extends Executor {
}
