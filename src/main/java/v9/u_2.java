package v9;

import java.util.Set;

import kotlin.collections.SetsKt;

/** Forwards to kotlin-stdlib's empty set. */
public final class u_2 {
    public static final Set X = SetsKt.emptySet();

    private u_2() {
    }
}
