package camera.pipe;

import android.util.Size;

import java.util.List;

/** A stream output made from one of the factory's presets, which it keeps as its output type. */
public final class DefaultStreamConfig extends StreamConfig {
    public final StreamConfigFactory outputType;

    public DefaultStreamConfig(Size size, int format, String cameraId, StreamConfigFactory outputType, MirrorMode mirrorMode, DynamicRangeProfile dynamicRangeProfile, StreamUseCase streamUseCase, StreamUseHint streamUseHint, List sensorPixelModes) {
        super(size, format, cameraId, mirrorMode, dynamicRangeProfile, streamUseCase, streamUseHint, sensorPixelModes);
        this.outputType = outputType;
    }
}
