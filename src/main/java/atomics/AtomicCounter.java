/*
 * An int counter updated through VALUE_UPDATER. newUpdater finds the field by name, so value must
 * stay a volatile int named value.
 */
package atomics;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** A counter updated atomically through VALUE_UPDATER. */
public final class AtomicCounter {
    public static final AtomicIntegerFieldUpdater<AtomicCounter> VALUE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(AtomicCounter.class, "value");

    public volatile int value;

    public AtomicCounter(int value) {
        this.value = value;
    }
}
