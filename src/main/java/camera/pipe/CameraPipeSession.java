package camera.pipe;

/** The pipe's camera session: the configuration it was made from. */
public final class CachedToken {
    public final CameraPipeConfig config;

    public CachedToken(CameraPipeConfig config) {
        this.config = config;
    }
}
