/*
 * Wraps a CameraPipeComponent and hands out its session, its session cache and new camera graphs.
 * Each instance takes a numeric id from the counter shared in CameraPipeFactory. The lock guards
 * the closed flag: getSession and getSessionCache throw IllegalStateException once closed is true,
 * and createCameraGraph does not check closed. Each graph is built inside a trace section named
 * after its camera.
 */
package camera.pipe;

import android.os.Trace;

import atomics.AtomicCounter;
import components.CameraGraphComponent;
import components.CameraPipeComponent;
import graphs.CameraGraph;
import sessions.SessionCache;
import support.GraphModule;

public final class CameraPipe {
    public final CameraPipeComponent graph;
    public final int id;
    public final Object lock;
    public boolean closed;

    public CameraPipe(CameraPipeComponent component) {
        this.graph = component;
        AtomicCounter counter = CameraPipeFactory.idGenerator;
        counter.getClass();
        // All pipes share one counter that starts at 0, so the first pipe created gets id 1, the
        // next 2, and so on.
        this.id = AtomicCounter.VALUE_UPDATER.incrementAndGet(counter);
        this.lock = new Object();
    }

    public final CameraPipeSession getSession() {
        CameraPipeSession session;
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("Check failed.");
            }
            session = (CameraPipeSession) this.graph.sessionProvider.get();
        }
        return session;
    }

    public final SessionCache getSessionCache() {
        SessionCache sessionCache;
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("Check failed.");
            }
            sessionCache = (SessionCache) this.graph.sessionCacheProvider.get();
        }
        return sessionCache;
    }

    public final CameraGraph createCameraGraph(CameraGraphConfig graphConfig, CameraErrorListener errorListener) {
        String str = "CXCP#CameraGraph-" + CameraIds.describe(graphConfig.cameraId);
        try {
            Trace.beginSection(str);
            CameraPipeComponent root = this.graph.root;
            // Each call builds a new CameraGraphComponent on the shared root, so every graph comes
            // from its own component.
            CameraGraphComponent graphComponent = new CameraGraphComponent(root, new GraphModule(graphConfig, errorListener));
            return (CameraGraph) graphComponent.graphProvider.get();
        } finally {
            // endSection runs in finally, so the trace section is closed even when building the
            // graph throws.
            Trace.endSection();
        }
    }

    @Override
    public final String toString() {
        return "CameraPipe-" + this.id;
    }
}
