/*
 * Read-only entry set over an alternating key and value array; iteration and array copying go
 * through one lazily built EntryList, while membership checks look the key up in the backing map.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class EntrySet extends ReadOnlySet {
  public final transient ReadOnlyMap map;
  public final transient Object[] alternatingKeysAndValues;
  public final transient int size;

  public EntrySet(ReadOnlyMap map, Object[] alternatingKeysAndValues, int size) {
    this.map = map;
    this.alternatingKeysAndValues = alternatingKeysAndValues;
    this.size = size;
  }

  @Override
  public final int copyIntoArray(Object[] dst) {
    ReadOnlyList list = cachedList;
    // Built on first use and kept in cachedList, which iterator also reuses.
    if (list == null) {
      list = new EntryList(this);
      cachedList = list;
    }
    return list.copyIntoArray(dst);
  }

  @Override
  public final boolean contains(Object object) {
    if (object instanceof Map.Entry) {
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
      Object key = entry.getKey();
      Object value = entry.getValue();
      // A null value never matches; otherwise the value must equal what the map holds for the key.
      return value != null && value.equals(map.get(key));
    }
    return false;
  }

  @Override
  public final Iterator iterator() {
    ReadOnlyList list = cachedList;
    if (list == null) {
      list = new EntryList(this);
      cachedList = list;
    }
    return list.listIterator(0);
  }

  @Override
  public final int size() {
    return size;
  }
}
