/*
 * Wraps an array as a read-only Set whose size is the array length and whose iteration walks the
 * elements in index order. The array is held by reference, not copied, and duplicate elements are
 * not removed.
 */
package space;

import java.util.AbstractSet;
import java.util.Iterator;

public final class ArrayBackedSet<T> extends AbstractSet<T> {
    public final T[] items;

    public ArrayBackedSet(T[] array) {
        items = array;
    }

    public static final class ArrayIterator<T> implements Iterator<T> {
        public int position;
        public final T[] items;

        public ArrayIterator(T[] array) {
            items = array;
        }

        @Override
        public final boolean hasNext() {
            // Position starts at 0 and only grows, so the iterator is done exactly when it reaches
            // the array length.
            return position != items.length;
        }

        @Override
        public final T next() {
            return items[position++];
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int size() {
        return items.length;
    }

    @Override
    public final Iterator<T> iterator() {
        // Every call returns a fresh iterator starting at 0, so two iterations over one set may
        // overlap.
        return new ArrayIterator<>(items);
    }
}
