package factories;

/** Stand-in for a Firebase component supplier (not served). */
public interface Supplier {
    Object get();
}
