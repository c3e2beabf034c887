package graphs;

import camera.pipe.CameraErrorListener;
import camera.pipe.CameraPipeConfig;
import camera.pipe.CameraGraphConfig;

/** One camera graph: its pipe's configuration, its own and where its errors go. */
public final class CameraGraph {
    public final CameraPipeConfig pipeConfig;
    public final CameraGraphConfig config;
    public final CameraErrorListener errors;

    public CameraGraph(CameraPipeConfig pipeConfig, CameraGraphConfig config, CameraErrorListener errors) {
        this.pipeConfig = pipeConfig;
        this.config = config;
        this.errors = errors;
    }
}
