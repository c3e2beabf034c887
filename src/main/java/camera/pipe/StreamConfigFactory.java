/*
 * The six preset instances act as tokens that select which StreamConfig subtype createStreamConfig
 * builds. The class has no state and does not override equals, so presets compare by identity. In
 * factoryFlags, bit 8 replaces the given preset with defaultPreset, and bits 64, 128 and 256 clear
 * the dynamic range profile, the use case and the use hint.
 */
package camera.pipe;

import android.os.Build;
import android.util.Size;

import java.util.List;
import text.Errors;

public final class StreamConfigFactory {
    public static final StreamConfigFactory defaultPreset = new StreamConfigFactory();
    public static final StreamConfigFactory previewPreset = new StreamConfigFactory();
    public static final StreamConfigFactory stillPreset = new StreamConfigFactory();
    public static final StreamConfigFactory videoPreset = new StreamConfigFactory();
    public static final StreamConfigFactory videoSnapshotPreset = new StreamConfigFactory();
    public static final StreamConfigFactory rawPreset = new StreamConfigFactory();

    public static StreamConfig createStreamConfig(int i, int factoryFlags, Size size, String cameraId, DynamicRangeProfile dynamicRangeProfile, MirrorMode mirrorMode, StreamConfigFactory streamConfigFactory, StreamUseCase streamUseCase, StreamUseHint streamUseHint) {
        if ((factoryFlags & 8) != 0) {
            streamConfigFactory = defaultPreset;
        }
        if ((factoryFlags & 64) != 0) {
            dynamicRangeProfile = null;
        }
        if ((factoryFlags & 128) != 0) {
            streamUseCase = null;
        }
        if ((factoryFlags & 256) != 0) {
            streamUseHint = null;
        }
        size.getClass();
        boolean equals = streamConfigFactory.equals(stillPreset);
        List emptyList = kotlin.collections.CollectionsKt.emptyList();
        // Still and preview presets always give a DefaultStreamConfig, while video snapshot and
        // raw do so only from SDK 35; raw on SDK 34 therefore falls through to the default check,
        // fails it and reaches Errors.fail.
        if (equals || streamConfigFactory.equals(previewPreset) || ((streamConfigFactory.equals(videoSnapshotPreset) || streamConfigFactory.equals(rawPreset)) && Build.VERSION.SDK_INT >= 35)) {
            return new DefaultStreamConfig(size, i, cameraId, streamConfigFactory, mirrorMode, dynamicRangeProfile, streamUseCase, streamUseHint, emptyList);
        }
        if (streamConfigFactory.equals(defaultPreset)) {
            return new SimpleStreamConfig(size, i, cameraId, mirrorMode, dynamicRangeProfile, streamUseCase, streamUseHint, emptyList);
        }
        // This line is reached for videoPreset on any SDK, and for the video snapshot and raw
        // presets below SDK 35.
        Errors.fail("Check failed.");
        return null;
    }
}
