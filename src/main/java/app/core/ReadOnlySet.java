package app.core;

import java.util.AbstractSet;
import java.util.Collection;

/** A set that cannot be changed; subclasses give its elements and copy them into arrays. */
public abstract class ReadOnlySet extends AbstractSet<Object> {
    /** The list view of the elements, made on first use. */
    public ReadOnlyList cachedList;

    /** Copies the elements into dst from index 0 and returns how many. */
    public abstract int copyIntoArray(Object[] dst);

    @Override
    public Object[] toArray() {
        Object[] array = new Object[size()];
        copyIntoArray(array);
        return array;
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection<?> elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
