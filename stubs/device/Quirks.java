package device;

import camera.QuirkRegistry;

/** Stand-in for CameraX's device quirks (not served): the one registry of this device. */
public final class Quirks {
    public static final QuirkRegistry instance = new QuirkRegistry();

    private Quirks() {
    }

    public static QuirkRegistry registry() {
        return instance;
    }
}
