/*
 * Checks that an attempt's diagnostics report only the furthest request stage and fixed reason
 * values, and that its log carries the attempt id but neither the path nor free text.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AuthAttemptDiagnosticsTest {
    @Test
    public void theReportGivesTheFurthestStageAndOnlyKnownReasons() {
        AuthAttemptDiagnostics diagnostics = new AuthAttemptDiagnostics("admission-1700-42");
        // Before anything is recorded the report holds only the request state.
        assertEquals(Map.of("requestState", "NOT_SENT"), diagnostics.toReport("valid"));

        diagnostics.recordContextResult("free text from the server", false);
        diagnostics.recordSendAttempt("/api/v1/device/bind?token=secret");
        diagnostics.recordRequestWritten();
        diagnostics.recordHttpResponse(403, "device_revoked");
        diagnostics.recordFailure(new IOException("reset"));
        // The later IOException does not move the stage past RESPONSE_RECEIVED, and the response's
        // device_revoked code comes out as other.
        assertEquals(Map.of("requestState", "RESPONSE_RECEIVED", "classification", "HTTP_ERROR", "httpStatus", 403, "localReason", "other"),
                diagnostics.toReport("device_revoked"));

        String log = ShadowLog.getLogsForTag("FlClash").toString();
        assertTrue(log.contains("attempt=admission-1700-42"));
        assertTrue(log.contains("path=redacted"));
        assertTrue(!log.contains("free text") && !log.contains("secret"));
        // An id like admission-x is not kept: the attempt gets a native- id instead.
        assertTrue(new AuthAttemptDiagnostics("admission-x").attemptId.startsWith("native-"));
    }
}
