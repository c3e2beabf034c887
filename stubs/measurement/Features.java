package measurement;

/** Stand-in for Firebase measurement's feature flags (not served). */
public enum Features {
    ELAPSED_TIME_FOR_SESSION
}
