package app.core;

import app.auth.AuthAttemptDiagnostics;

/** Keeps free text out of the diagnostics: a reason is logged only when it is a known code. */
public final class ReasonSanitizer {
    public static final String OTHER = "other";

    private ReasonSanitizer() {
    }

    public static String sanitize(String reason) {
        return reason != null && AuthAttemptDiagnostics.knownReasons.contains(reason) ? reason : OTHER;
    }
}
