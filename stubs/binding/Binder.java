package binding;

/** Stand-in for a Firebase component binder (not served). */
public interface Binder {
}
