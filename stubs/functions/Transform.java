package functions;

/** Stand-in for Guava's Function (library code merged into the tree). */
public interface Transform<I, O> {
    O apply(I input);
}
