/*
 * Unchecked exception whose code field holds the given string; its message stays null.
 */
package app.auth;

public final class DeviceAuthorizationException extends RuntimeException {
    public final String code;

    public DeviceAuthorizationException(String message) {
        this.code = message;
    }
}
