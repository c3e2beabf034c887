/*
 * Shows the first size key-value pairs of a flat array as a map, keeping the array itself; keys
 * sit at even indexes, each value right after its key.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Objects;
import java.util.Set;

/** A read-only map over an array of alternating keys and values; its entries are an EntrySet. */
public final class ReadOnlyMap extends AbstractMap<Object, Object> {
    private final Object[] alternatingKeysAndValues;
    private final int size;

    public ReadOnlyMap(Object[] alternatingKeysAndValues, int size) {
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    @Override
    public Object get(Object key) {
        // With {"a",1,"b",2} and size 2, get("b") matches at index 2 and returns index 3, which is
        // 2; a missing key also gives null.
        for (int i = 0; i < size; i++) {
            if (Objects.equals(alternatingKeysAndValues[2 * i], key)) {
                return alternatingKeysAndValues[2 * i + 1];
            }
        }
        return null;
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return (Set) new EntrySet(this, alternatingKeysAndValues, size);
    }
}
