package androidx.camera.camera2.compat.quirk;

/** Stand-in for CameraX's ExtraCroppingQuirk (not served). */
public final class ExtraCroppingQuirk {
}
