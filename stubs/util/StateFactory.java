package util;

import atomic.StateHolder;
import lifecycle.ObjectState;

/** Stand-in for the atomic state factory (library code merged into the tree). */
public final class StateFactory {
    private StateFactory() {
    }

    public static StateHolder create(ObjectState state) {
        return new StateHolder(state);
    }
}
