package util;

/** Stand-in for Firebase's analytics connector listener (not served). */
public interface AnalyticsListener {
}
