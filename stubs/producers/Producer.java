package producers;

/** Stand-in for a Dagger provider (library code merged into the tree). */
public interface Producer {
    Object get();
}
