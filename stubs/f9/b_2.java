package f9;

/** Stand-in for the Flutter embedding (not served): ActivityPluginBinding. */
public interface b_2 {
}
