/*
 * Creates an AtomicCounter starting at the given value, for updates through its field updater.
 */
package app.core;

import atomics.AtomicCounter;

/** Makes atomic counters. */
public final class AtomicFactory {
    private AtomicFactory() {
    }

    public static AtomicCounter newCounter(int initial) {
        return new AtomicCounter(initial);
    }
}
