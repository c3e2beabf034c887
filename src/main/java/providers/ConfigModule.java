package providers;

import camera.pipe.CameraPipeConfig;

/** Provides a pipe's configuration to its component. */
public final class ConfigModule {
    public final int kind;
    public final CameraPipeConfig config;

    public ConfigModule(int kind, CameraPipeConfig config) {
        this.kind = kind;
        this.config = config;
    }
}
