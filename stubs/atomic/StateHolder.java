package atomic;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import lifecycle.ObjectState;

/** Stand-in for an atomic lifecycle state (library code merged into the tree). */
public final class StateHolder {
    public static final AtomicReferenceFieldUpdater<StateHolder, ObjectState> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, ObjectState.class, "state");

    public volatile ObjectState state;

    public StateHolder(ObjectState state) {
        this.state = state;
    }
}
