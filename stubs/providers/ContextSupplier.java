package providers;

/** Stand-in for a Dagger provider of the application context (library code merged into the tree). */
public interface ContextSupplier {
    Object get();
}
