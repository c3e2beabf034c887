package h0;

import android.view.Surface;

/** Stand-in for a CameraX camera2-pipe integration type (not served), with the members the camera bodies merged into the tree call: a deferrable surface: the surface it gives once ready, or null while closed. */
public class x0_2 {
    public Surface surface;

    public x0_2(Surface surface) {
        this.surface = surface;
    }
}
