package results;

/** Stand-in for AndroidX profileinstaller's DiagnosticsCallback (an AAR, not served). */
public interface ResultListener {
    void onResult(int effect, Object cause);

    void onProfileCompressed();
}
