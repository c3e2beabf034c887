package results;

/** What the profile installer's result and diagnostic bodies merged into ObjectAdapter answer to: a result code with its cause, and the compressed-profile diagnostic. */
public interface ResultListener {
    void onResult(int effect, Object cause);

    void onProfileCompressed();
}
