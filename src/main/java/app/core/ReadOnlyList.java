package app.core;

import java.util.AbstractList;

/** A list that cannot be changed (AbstractList refuses every change). */
public abstract class ReadOnlyList extends AbstractList<Object> {
    /** Copies the elements into dst from index 0 and returns how many. */
    public int copyIntoArray(Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[i] = get(i);
        }
        return size;
    }
}
