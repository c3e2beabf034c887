package e9;

/** Stand-in for the Flutter embedding (not served): FlutterPlugin. */
public interface b_2 {
    void onAttachedToEngine(a_2 binding);

    void onDetachedFromEngine(a_2 binding);
}
