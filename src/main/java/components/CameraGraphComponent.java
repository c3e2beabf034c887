/*
 * Builds one camera graph from its pipe component's configuration together with the module's graph
 * configuration and error listener.
 */
package components;

import java.util.function.Supplier;

import graphs.CameraGraph;
import support.GraphModule;

/** One camera graph's object graph, under its pipe's. */
public final class CameraGraphComponent {
    public final CameraPipeComponent parent;
    public final Supplier<Object> graphProvider;

    public CameraGraphComponent(CameraPipeComponent parent, GraphModule module) {
        this.parent = parent;
        // The graph is made on the first get and shared by all later gets, through the pipe
        // component's once helper.
        this.graphProvider = CameraPipeComponent.once(() -> new CameraGraph(parent.configModule.config, module.config, module.errors));
    }
}
