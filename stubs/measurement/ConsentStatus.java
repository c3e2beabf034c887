package measurement;

/** Stand-in for Firebase measurement's consent sources (not served), each with a one-letter code. */
public enum ConsentStatus {
    UNSET('-'),
    API('a'),
    MANIFEST('m'),
    INITIALIZATION('i'),
    TCF('t');

    private final char code;

    ConsentStatus(char code) {
        this.code = code;
    }

    public char toCode() {
        return code;
    }
}
