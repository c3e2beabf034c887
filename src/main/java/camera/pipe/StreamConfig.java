/*
 * Base class for the settings of one camera output stream: size, pixel format, an optional camera
 * id, mirror mode, dynamic range profile, use case, use hint and sensor pixel modes. Only size is
 * checked for null. toString renders the format and the camera id through their describe helpers.
 */
package camera.pipe;

import android.util.Size;

import java.util.List;

public abstract class StreamConfig {
    public final Size size;
    public final int format;
    public final String cameraId;
    public final MirrorMode mirrorMode;
    public final DynamicRangeProfile dynamicRangeProfile;
    public final StreamUseCase streamUseCase;
    public final StreamUseHint streamUseHint;
    public final List sensorPixelModes;

    public StreamConfig(Size size, int format, String camera, MirrorMode mirrorMode, DynamicRangeProfile dynamicRangeProfile, StreamUseCase streamUseCase, StreamUseHint streamUseHint, List sensorPixelModes) {
        // A null size throws NullPointerException here; the other arguments are stored as given.
        size.getClass();
        this.size = size;
        this.format = format;
        this.cameraId = camera;
        this.mirrorMode = mirrorMode;
        this.dynamicRangeProfile = dynamicRangeProfile;
        this.streamUseCase = streamUseCase;
        this.streamUseHint = streamUseHint;
        this.sensorPixelModes = sensorPixelModes;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Config(size=");
        sb.append(this.size);
        sb.append(", format=");
        // The format is printed through StreamFormat.describe, not as the raw int.
        sb.append((Object) StreamFormat.describe(this.format));
        sb.append(", camera=");
        String str = this.cameraId;
        // A null camera id prints as "null" and is never passed to CameraIds.describe.
        sb.append(str == null ? "null" : (Object) CameraIds.describe(str));
        sb.append(", mirrorMode=");
        sb.append(this.mirrorMode);
        sb.append(", timestampBase=");
        // timestampBase is not stored, so it always prints as null.
        sb.append((Object) null);
        sb.append(", dynamicRangeProfile=");
        sb.append(this.dynamicRangeProfile);
        sb.append(", streamUseCase=");
        sb.append(this.streamUseCase);
        sb.append(", streamUseHint=");
        sb.append(this.streamUseHint);
        sb.append(", sensorPixelModes=");
        sb.append(this.sensorPixelModes);
        sb.append(')');
        return sb.toString();
    }
}
