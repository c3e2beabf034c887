package core;

/** A device request the authority refused, with the refusal's code. */
public final class DeviceRequest extends Exception {
    public final String code;

    public DeviceRequest(String code) {
        super("Device request denied: " + code);
        this.code = code;
    }
}
