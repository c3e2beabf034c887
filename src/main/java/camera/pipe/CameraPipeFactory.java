/*
 * Builds a CameraPipe from a config by wiring a ConfigModule and a ThreadModule into a
 * CameraPipeComponent inside a "CameraPipe" trace section. idGenerator starts at 0, and each
 * CameraPipe increments it to get its id.
 */
package camera.pipe;

import android.os.Trace;

import app.core.AtomicFactory;
import atomics.AtomicCounter;
import components.CameraPipeComponent;
import components.ThreadModule;
import providers.ConfigModule;

public abstract class CameraPipeFactory {
    public static final AtomicCounter idGenerator = AtomicFactory.newCounter(0);

    public static final CameraPipe createCameraPipe(CameraPipeConfig cameraPipeConfig) {
        CameraPipeComponent component;
        try {
            Trace.beginSection("CameraPipe");
            ConfigModule configModule = new ConfigModule(5, cameraPipeConfig);
            ThreadModule threadModule = new ThreadModule(cameraPipeConfig.threadConfig);
            component = new CameraPipeComponent(configModule, threadModule);
        } finally {
            Trace.endSection();
        }
        // The pipe, and so its id increment, is created after the trace section has ended.
        return new CameraPipe(component);
    }
}
