package m;

import android.hardware.camera2.CameraManager;

import java.util.List;

/** Stand-in for a CameraX camera2-pipe integration type (not served), with the members the camera bodies merged into the tree call: the camera presence source; it keeps the last camera list or failure it was given. */
public final class h0_2 {
    public final CameraManager j;
    public List<Object> cameras;
    public Throwable failure;

    public h0_2(CameraManager manager) {
        this.j = manager;
    }

    public void c(List<Object> cameras, Throwable failure) {
        this.cameras = cameras;
        this.failure = failure;
    }
}
