package measurement;

/** Stand-in for Firebase measurement's consent codes (not served): one letter per state. */
public final class ConsentCodes {
    private ConsentCodes() {
    }

    public static ConsentState parse(char code) {
        switch (code) {
            case '+': return ConsentState.GRANTED;
            case '0': return ConsentState.DENIED;
            case '1': return ConsentState.POLICY;
            default: return ConsentState.UNINITIALIZED;
        }
    }
}
