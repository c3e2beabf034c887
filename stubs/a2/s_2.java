package a2;

import java.util.Map;

/** Stand-in for the Flutter embedding (not served): MethodCall; Y is the method, Z the arguments. */
public final class s_2 {
    public final String Y;
    public final Object Z;

    public s_2(String method, Object arguments) {
        this.Y = method;
        this.Z = arguments;
    }

    public String getMethod() {
        return Y;
    }

    /** The named argument of a map argument, or null. */
    public Object q(String key) {
        return Z instanceof Map ? ((Map<?, ?>) Z).get(key) : null;
    }
}
