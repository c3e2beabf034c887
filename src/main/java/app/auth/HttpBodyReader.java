/*
 * Reads an HTTPS response body into a byte array of bounded size, using the error stream for
 * non-2xx status codes and the input stream otherwise. bodyCodec is created lazily from
 * BodyCodecFactory and is not used by readResponseBody.
 */
package app.auth;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;

import app.core.CloseHelper;
import kotlin.Lazy;

public abstract class HttpBodyReader {
    public static final Lazy bodyCodec = kotlin.LazyKt.lazy(BodyCodecFactory.INSTANCE);

    public static final byte[] readResponseBody(HttpsURLConnection conn, int statusCode, kotlin.jvm.functions.Function0 abort) throws IOException {
        InputStream responseStream;
        if (statusCode < 200 || statusCode >= 300) {
            responseStream = conn.getErrorStream();
        } else {
            responseStream = conn.getInputStream();
        }
        // getErrorStream can return null, and a missing stream gives an empty array rather than an
        // exception.
        if (responseStream == null) {
            return new byte[0];
        }
        // Error bodies are capped at 2048 bytes and success bodies at 65537; a 70000-byte success
        // body yields only its first 65537 bytes.
        int limit = (statusCode < 200 || statusCode >= 300) ? 2048 : 65537;
        byte[] result;
        try {
            byte[] buffer = new byte[limit];
            int total = 0;
            while (total < limit) {
                // abort runs before every read, so the caller can stop the loop by throwing from
                // it, and the catch block then closes the stream.
                abort.invoke();
                int read = responseStream.read(buffer, total, limit - total);
                if (read < 0) {
                    break;
                }
                total += read;
            }
            // copyOf trims the buffer to the bytes actually read; 300 bytes read into the
            // 2048-byte buffer give a 300-byte array.
            result = Arrays.copyOf(buffer, total);
        } catch (Throwable th) {
            // The original throwable is rethrown, and the finally block passes it to
            // CloseHelper.close with the stream.
            try {
                throw th;
            } finally {
                CloseHelper.close(responseStream, th);
            }
        }
        responseStream.close();
        return result;
    }
}
