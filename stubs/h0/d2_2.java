package h0;

import android.util.Range;

/** Stand-in for a CameraX camera2-pipe integration type (not served), with the members the camera bodies merged into the tree call: a session config: its capture config (g) and its frame-rate range. */
public final class d2_2 {
    public final s0_2 g;
    public final Range<Integer> frameRate;

    public d2_2(s0_2 captureConfig, Range<Integer> frameRate) {
        this.g = captureConfig;
        this.frameRate = frameRate;
    }
}
