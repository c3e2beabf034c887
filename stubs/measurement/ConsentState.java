package measurement;

/** Stand-in for Firebase measurement's consent states (not served). */
public enum ConsentState {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED
}
