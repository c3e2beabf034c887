package h9;

/** Stand-in for the Flutter embedding (not served): MethodChannel.Result; a is success, b notImplemented, c error. */
public interface p_2 {
    void a(Object result);

    void b();

    void c(String code, String message, Object details);

    default void success(Object result) {
        a(result);
    }

    default void notImplemented() {
        b();
    }

    default void error(String code, String message, Object details) {
        c(code, message, details);
    }
}
