package registry;

/** Stand-in for a Firebase component registry (not served). */
public interface Registry {
}
