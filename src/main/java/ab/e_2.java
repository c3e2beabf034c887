package ab;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Forwards to kotlinx-coroutines' IO dispatcher. */
public final class e_2 {
    public static final CoroutineDispatcher Z = Dispatchers.getIO();

    private e_2() {
    }
}
