package app.auth;

public final class DeviceAuthorizationException extends Exception {
    /**
     * The text is kept only in this field; Throwable's own message is never set.
     */
    public final String message;

    public DeviceAuthorizationException(String message) {
        this.message = message;
    }
}
