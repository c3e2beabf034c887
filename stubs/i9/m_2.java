package i9;

/** Stand-in for the Flutter embedding (not served): MethodChannel.MethodCallHandler. */
public interface m_2 {
    void m(a2.s_2 call, h9.p_2 result);
}
