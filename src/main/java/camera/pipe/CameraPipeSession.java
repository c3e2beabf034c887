package camera.pipe;

/** The pipe's camera session: the configuration it was made from. */
public final class CameraPipeSession {
    public final CameraPipeConfig config;

    public CameraPipeSession(CameraPipeConfig config) {
        this.config = config;
    }
}
