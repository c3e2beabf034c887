/*
 * Checks how StreamConfigFactory picks a stream config from a preset and flags. Still and raw
 * presets give a DefaultStreamConfig. With some flags set, the video preset gives a
 * SimpleStreamConfig that drops the dynamic range profile and use case. The video preset with no
 * flags fails a check. CameraStreamConfig then groups outputs, requiring one shared format and at
 * least one output.
 */
package camera.pipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.ImageFormat;
import android.util.Size;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamConfigFactoryTest {
    private static final Size SIZE = new Size(640, 480);

    private static StreamConfig create(int flags, StreamConfigFactory preset) {
        // Every argument except the flags and the preset is fixed: JPEG at 640x480 on camera "0",
        // with a dynamic range profile and a stream use case set, so a test can see which configs
        // drop them.
        return StreamConfigFactory.createStreamConfig(ImageFormat.JPEG, flags, SIZE, "0", new DynamicRangeProfile(1L), new MirrorMode(0), preset, new StreamUseCase(2L), null);
    }

    @Test
    public void presetsAndFlagsChooseTheConfig() {
        StreamConfig still = create(0, StreamConfigFactory.stillPreset);
        assertSame(StreamConfigFactory.stillPreset, ((DefaultStreamConfig) still).outputType);
        assertTrue(create(0, StreamConfigFactory.rawPreset) instanceof DefaultStreamConfig);
        // The flags are 8 | 64 | 128, which is 200. With the video preset they select
        // SimpleStreamConfig, whose profile and use case come out null although both were
        // supplied.
        StreamConfig plain = create(8 | 64 | 128, StreamConfigFactory.videoPreset);
        assertTrue(plain instanceof SimpleStreamConfig);
        assertNull(plain.dynamicRangeProfile);
        assertNull(plain.streamUseCase);
        // toString prints every field, including the null ones and an empty list of sensor pixel
        // modes.
        assertEquals("Config(size=640x480, format=StreamFormat(JPEG), camera=CameraId-0, mirrorMode=MirrorMode(value=0), timestampBase=null, dynamicRangeProfile=null, streamUseCase=null, streamUseHint=null, sensorPixelModes=[])", plain.toString());
        IllegalStateException failure = assertThrows(IllegalStateException.class, () -> create(0, StreamConfigFactory.videoPreset));
        // "Check failed." is the message of a Kotlin check() called without a message.
        assertEquals("Check failed.", failure.getMessage());
        // A null size is rejected with NullPointerException even with a preset that otherwise
        // accepts the arguments.
        assertThrows(NullPointerException.class, () -> StreamConfigFactory.createStreamConfig(ImageFormat.JPEG, 0, null, "0", null, null, StreamConfigFactory.stillPreset, null, null));
    }

    @Test
    public void aStreamGroupNeedsOneFormatAndAtLeastOneOutput() {
        StreamConfig jpeg = create(0, StreamConfigFactory.stillPreset);
        StreamConfig yuv = StreamConfigFactory.createStreamConfig(ImageFormat.YUV_420_888, 0, SIZE, "0", null, null, StreamConfigFactory.previewPreset, null, null);
        // The same config may appear twice, and both entries are kept as outputs.
        assertEquals(2, new CameraStreamConfig(List.of(jpeg, jpeg)).outputs.size());
        assertEquals("All outputs must have the same format!", assertThrows(IllegalStateException.class, () -> new CameraStreamConfig(List.of(jpeg, yuv))).getMessage());
        // An empty output list throws NoSuchElementException rather than the format message.
        assertThrows(java.util.NoSuchElementException.class, () -> new CameraStreamConfig(List.of()));
    }
}
