package device;

/** Stand-in for a Firebase component locator (not served). */
public interface ServiceLocator {
}
