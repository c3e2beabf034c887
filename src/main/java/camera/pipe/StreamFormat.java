/*
 * Turns an image format code into a label for logs, such as StreamFormat(JPEG), with ImageFormat
 * and PixelFormat constants in one switch.
 */
package camera.pipe;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;

/** Names of the image formats a stream can have. */
public final class StreamFormat {
    private StreamFormat() {
    }

    public static String describe(int format) {
        String name;
        // The case labels must stay distinct int constants, or the switch does not compile.
        switch (format) {
            case ImageFormat.JPEG: name = "JPEG"; break;
            case ImageFormat.PRIVATE: name = "PRIVATE"; break;
            case ImageFormat.YUV_420_888: name = "YUV_420_888"; break;
            case ImageFormat.RAW_SENSOR: name = "RAW_SENSOR"; break;
            case ImageFormat.RAW10: name = "RAW10"; break;
            case ImageFormat.DEPTH16: name = "DEPTH16"; break;
            case ImageFormat.HEIC: name = "HEIC"; break;
            case PixelFormat.RGBA_8888: name = "RGBA_8888"; break;
            // A format not listed prints as lower-case hex with no prefix, so 300 gives
            // StreamFormat(UNKNOWN-12c).
            default: name = "UNKNOWN-" + Integer.toHexString(format);
        }
        return "StreamFormat(" + name + ")";
    }
}
