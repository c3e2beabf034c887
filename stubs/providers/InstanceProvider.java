package providers;

/** Stand-in for a Dagger provider (library code merged into the tree). */
public interface InstanceProvider {
    Object get();
}
