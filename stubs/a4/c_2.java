package a4;

/** Stand-in for the block of kotlinx-coroutines' runInterruptible (library code merged into the tree). */
public interface c_2 {
    Object a();
}
