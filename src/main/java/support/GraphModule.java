package support;

import camera.pipe.CameraErrorListener;
import camera.pipe.CameraGraphConfig;

/** Provides one camera graph's configuration and error listener to its component. */
public final class GraphModule {
    public final CameraGraphConfig config;
    public final CameraErrorListener errors;

    public GraphModule(CameraGraphConfig config, CameraErrorListener errors) {
        this.config = config;
        this.errors = errors;
    }
}
