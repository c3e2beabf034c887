/*
 * Thread settings for a CameraPipe that hold only a camera executor. equals and hashCode depend on
 * that executor alone, and toString prints the other thread settings as null.
 */
package camera.pipe;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;
import executors.TaskExecutor;

public final class ThreadConfig {
    public final Executor cameraExecutor;

    public ThreadConfig(TaskExecutor executor, int i) {
        // Bit 8 of i drops the executor: i = 8 or 9 gives null, and i = 0 keeps the executor
        // passed in.
        this.cameraExecutor = (i & 8) != 0 ? null : executor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThreadConfig)) {
            return false;
        }
        ThreadConfig threadConfig = (ThreadConfig) obj;
        if (Intrinsics.areEqual(this.cameraExecutor, threadConfig.cameraExecutor)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 29791 is 31 cubed, and a null executor hashes to 0.
        Executor executor = this.cameraExecutor;
        // all other fields are always null, leaving only their multipliers
        return (executor == null ? 0 : executor.hashCode()) * 29791;
    }

    @Override
    public final String toString() {
        return "ThreadConfig(defaultLightweightExecutor=" + ((Object) null) + ", defaultBackgroundExecutor=" + ((Object) null) + ", defaultBlockingExecutor=" + ((Object) null) + ", defaultCameraExecutor=" + this.cameraExecutor + ", defaultCameraHandler=" + ((Object) null) + ", defaultCameraHandlerFn=" + ((Object) null) + ", testOnlyScope=" + ((Object) null) + ')';
    }
}
