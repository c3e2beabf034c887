package androidx.camera.camera2.compat.quirk;

/** Stand-in for CameraX's SmallDisplaySizeQuirk (not served). */
public final class SmallDisplaySizeQuirk {
}
