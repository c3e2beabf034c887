/*
 * Presents an EntrySet's alternating key and value array as a read-only list of immutable map
 * entries, one per pair.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntryList extends ReadOnlyList {
  public final EntrySet map;

  public EntryList(EntrySet map) {
    this.map = map;
  }

  @Override
  public final Object get(int index) {
    IndexChecks.checkIndex(index, map.size);
    // Pair i starts at slot 2i, so index 3 reads slots 6 and 7.
    int offset = index + index;
    Object key = Objects.requireNonNull(map.alternatingKeysAndValues[offset]);
    Object value = Objects.requireNonNull(map.alternatingKeysAndValues[offset + 1]);
    return new AbstractMap.SimpleImmutableEntry<>(key, value);
  }

  @Override
  public final int size() {
    return map.size;
  }
}
