/*
 * Creates two camera pipes from one config and checks that their ids go up by one per pipe. It
 * also checks that a pipe's session keeps the config it was built with and that its session cache
 * is the same object on each call. A graph created from a pipe holds both its own graph config and
 * the pipe's config.
 */
package camera.pipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import graphs.CameraGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraPipeFactoryTest {
    @Test
    public void pipesAreNumberedInOrderAndGiveTheirGraphsObjects() {
        CameraPipeConfig config = new CameraPipeConfig(RuntimeEnvironment.getApplication(), new ThreadConfig(null, 8), new CameraInteropConfig());
        CameraPipe first = CameraPipeFactory.createCameraPipe(config);
        CameraPipe second = CameraPipeFactory.createCameraPipe(config);
        assertEquals(first.id + 1, second.id);

        assertSame(config, first.getSession().config);
        // Repeated calls return the same cache instance instead of building a new one each time.
        assertSame(first.getSessionCache(), first.getSessionCache());
        CameraGraphConfig graphConfig = new CameraGraphConfig("0");
        CameraGraph graph = first.createCameraGraph(graphConfig, (id, error) -> { });
        assertSame(graphConfig, graph.config);
        assertSame(config, graph.pipeConfig);
    }
}
