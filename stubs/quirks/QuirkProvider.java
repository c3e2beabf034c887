package quirks;

import camera.QuirkRegistry;

/** Stand-in for CameraX's device quirks (not served). */
public final class QuirkProvider {
    private QuirkProvider() {
    }

    public static QuirkRegistry getQuirks() {
        return device.Quirks.instance;
    }
}
