/*
 * Records one authorization attempt and turns it into a small report map. Callers report events
 * through the record methods; each one updates shared counters or fields and writes one tagged
 * line through log. toReport reads that state to pick the furthest request stage reached. The
 * record methods and toReport are synchronized on the instance, and reasons and outcomes pass
 * through ReasonSanitizer.sanitize before they are logged or stored.
 */
package app.auth;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import app.camera.coroutines.IndexedCallback;
import app.core.ReasonSanitizer;

public final class AuthAttemptDiagnostics {
    public static final ThreadLocal threadLocal = new ThreadLocal<>();
    public static final Set knownReasons;
    /**
     * logCount counts every log call, including calls past the cap that are not emitted. sendCount
     * and writeCount decide the request stage that toReport picks.
     */
    public int logCount;
    public int sendCount;
    public int writeCount;
    /**
     * Holds the last recorded status when it lies in 100 to 599, and null otherwise.
     */
    public Integer httpStatus;
    /**
     * The first failure-type event sets this, and later events leave it alone, except that a
     * non-2xx response always overwrites it with HTTP_ERROR.
     */
    public String classification;
    public String localReason;
    public final kotlin.jvm.functions.Function1 logger;
    public final String attemptId;

    public AuthAttemptDiagnostics(String candidate) {
        IndexedCallback callback = new IndexedCallback(9);
        this.logger = callback;
        String trimmed = null;
        if (candidate != null) {
            // The id is kept only if the whole string matches. For example, admission-12-3 is
            // accepted, while admission-12-3x or a null candidate gets native- followed by a
            // random UUID.
            Pattern compile = Pattern.compile("admission-[0-9]{1,20}-[0-9]{1,10}");
            boolean matches = compile.matcher(candidate).matches();
            if (matches) {
                trimmed = candidate;
            }
        }
        this.attemptId = trimmed != null ? trimmed : "native-" + UUID.randomUUID();
    }

    public final void log(String stage, String detail) {
        int i2 = this.logCount + 1;
        this.logCount = i2;
        // Only the first 40 calls reach the logger; the counter keeps rising after that, so later
        // events are dropped without notice.
        if (i2 <= 40) {
            String message = "attempt=" + attemptId + " stage=" + stage + " " + detail;
            // Diagnostics must never break the authorization flow.
            try {
                this.logger.invoke(message);
            } catch (Throwable e) {
            }
        }
    }

    public final synchronized void recordContextResult(String reason, boolean valid) {
        if (!valid) {
            if (this.classification == null) {
                this.classification = "LOCAL_ERROR";
            }
            // A failed context keeps the sanitized reason for the report and leaves any earlier
            // classification in place.
            this.localReason = ReasonSanitizer.sanitize(reason);
        }
        log("CONTEXT", "valid=" + valid + " reason=" + ReasonSanitizer.sanitize(reason));
    }

    public final synchronized void recordSendAttempt(String path) {
        this.sendCount++;
        // Any path outside these five endpoints is logged as redacted, so other URLs never reach
        // the log.
        Set paths = v9.h_2.q(new String[]{"/api/v1/device/challenge", "/api/v1/device/enrollment-ticket", "/api/v1/device/bind", "/api/v1/device/renew", "/api/v1/device/release"});
        String safePath = path;
        if (!paths.contains(path)) {
            safePath = null;
        }
        log("HTTP_DISPATCH", "request_state=SEND_ATTEMPTED path=".concat(safePath != null ? safePath : "redacted"));
    }

    public final synchronized void recordFailure(Exception error) {
        Exception e = error;
        if (this.classification == null) {
            // IOException and its subclasses count as transport errors and anything else as local,
            // but only if nothing has been classified yet.
            this.classification = e instanceof IOException ? "TRANSPORT_ERROR" : "LOCAL_ERROR";
        }
        log("FAILURE", "classification=" + this.classification);
    }

    public final synchronized void recordRequestWritten() {
        this.writeCount++;
        log("HTTP_WRITTEN", "request_state=REQUEST_WRITTEN");
    }

    public final synchronized void recordHttpResponse(int statusCode, String reason) {
        Integer numericStatus = statusCode;
        // Example: 503 is stored and marks HTTP_ERROR. 700 is stored as null and logged as
        // UNKNOWN, yet it still marks HTTP_ERROR because it falls outside 200 to 299.
        if (statusCode < 100 || statusCode >= 600) {
            numericStatus = null;
        }
        this.httpStatus = numericStatus;
        if (statusCode < 200 || statusCode >= 300) {
            this.classification = "HTTP_ERROR";
        }
        String safeReason = ReasonSanitizer.sanitize(reason);
        log("HTTP_RESPONSE", "http_status=" + (numericStatus == null ? "UNKNOWN" : numericStatus) + " code=" + safeReason);
    }

    public final synchronized java.util.Map toReport(String outcome) {
        String requestState;
        // Stages are checked from furthest to earliest, so any stored status wins over the
        // counters. One send with no write yields SEND_ATTEMPTED.
        if (this.httpStatus != null) {
            requestState = "RESPONSE_RECEIVED";
        } else if (this.writeCount > 0) {
            requestState = "REQUEST_WRITTEN";
        } else if (this.sendCount > 0) {
            requestState = "SEND_ATTEMPTED";
        } else {
            requestState = "NOT_SENT";
        }
        log("AUTH_RESULT", "request_state=" + requestState + " outcome=" + ReasonSanitizer.sanitize(outcome));
        kotlin.collections.builders.MapBuilder report = v9.w_2.a();
        report.put("requestState", requestState);
        String classification = this.classification;
        // Keys are added only for non-null values, so an attempt that was never sent and never
        // failed reports only requestState=NOT_SENT.
        if (classification != null) {
            report.put("classification", classification);
        }
        Integer status = this.httpStatus;
        if (status != null) {
            report.put("httpStatus", status.intValue());
        }
        String localReason = this.localReason;
        if (localReason != null) {
            report.put("localReason", localReason);
        }
        return report.build();
    }

    static {
        // knownReasons is filled once, when the class loads, with a fixed set of reason codes.
        knownReasons = v9.h_2.q(new String[]{"ready", "origin_unavailable", "session_unavailable", "origin_snapshot_invalid", "token_unavailable", "valid", "disabled", "unconfirmed", "unavailable", "authentication_invalid", "device_limit_reached", "device_revoked", "device_limit_unconfirmed", "device_authority_unavailable", "authority_unavailable", "device_login_authority_unavailable", "device_login_session_required", "device_proof_invalid", "device_enrollment_ticket_required", "device_enrollment_ticket_already_issued", "proof_invalid", "expired", "no_plan", "account_disabled", "permit_expired", "banned", "expiry_required", "device_entitlement_expired", "device_revoked_explicit_reauthorization_required"});
    }
}
