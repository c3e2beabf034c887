package app.core;

import b0.s_2;

/** Stand-in for a CameraX camera2-pipe integration type (not served), with the members the camera bodies merged into the tree call: makes camera identifiers; a blank system id is refused. */
public final class z_2 {
    private z_2() {
    }

    public static s_2 a(String systemId, Object physicalId, Object extras) {
        if (systemId == null || systemId.trim().isEmpty()) {
            throw new IllegalArgumentException("Blank camera id");
        }
        return new s_2(systemId);
    }
}
