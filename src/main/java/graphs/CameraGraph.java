package graphs;

import camera.pipe.AuthorityException;
import camera.pipe.CameraPipeConfig;
import camera.pipe.CoreCommandSender;

/** One camera graph: its pipe's configuration, its own and where its errors go. */
public final class CameraGraph {
    public final CameraPipeConfig pipeConfig;
    public final CoreCommandSender config;
    public final AuthorityException errors;

    public CameraGraph(CameraPipeConfig pipeConfig, CoreCommandSender config, AuthorityException errors) {
        this.pipeConfig = pipeConfig;
        this.config = config;
        this.errors = errors;
    }
}
