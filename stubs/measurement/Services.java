package measurement;

/** Stand-in for Firebase measurement's service graph (not served): its logger. */
public final class Services {
    public final Logger logger = new Logger();

    /** A component read before it was made. */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
