/*
 * StreamConfig subtype that adds nothing and passes all eight arguments to the base constructor;
 * StreamConfigFactory builds it for the default preset.
 */
package camera.pipe;

import android.util.Size;

import java.util.List;

public final class SimpleStreamConfig extends StreamConfig {
    public SimpleStreamConfig(Size size, int format, String camera, MirrorMode mirrorMode, DynamicRangeProfile dynamicRangeProfile, StreamUseCase streamUseCase, StreamUseHint streamUseHint, List list) {
        super(size, format, camera, mirrorMode, dynamicRangeProfile, streamUseCase, streamUseHint, list);
    }
}
