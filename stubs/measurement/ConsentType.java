package measurement;

/** Stand-in for Firebase measurement's consent types (not served). */
public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
