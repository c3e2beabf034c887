package support;

import camera.pipe.AuthorityException;
import camera.pipe.CoreCommandSender;

/** Provides one camera graph's configuration and error listener to its component. */
public final class GraphModule {
    public final CoreCommandSender config;
    public final AuthorityException errors;

    public GraphModule(CoreCommandSender config, AuthorityException errors) {
        this.config = config;
        this.errors = errors;
    }
}
