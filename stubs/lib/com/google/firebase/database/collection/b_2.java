/*
 * Looks keys up by binary search, so the keys array must already be sorted by the comparator and
 * line up index by index with the values; a missing key gives null.
 */
package com.google.firebase.database.collection;

import java.util.AbstractMap;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

/** Stand-in for the Firebase Realtime Database's array-backed sorted map: keys given in comparator order. */
public final class b_2 extends c_2 {
    private final Object[] keys;
    private final Object[] values;
    private final Comparator<Object> comparator;

    public b_2(Object[] keys, Object[] values, Comparator<Object> comparator) {
        this.keys = keys;
        this.values = values;
        this.comparator = comparator;
    }

    @Override
    public Object get(Object key) {
        int lo = 0, hi = keys.length - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int c = comparator.compare(keys[mid], key);
            if (c == 0) return values[mid];
            if (c < 0) lo = mid + 1; else hi = mid - 1;
        }
        return null;
    }

    @Override
    public int size() {
        return keys.length;
    }

    @Override
    public Comparator<Object> getComparator() {
        return comparator;
    }

    @Override
    public Iterator<Map.Entry<Object, Object>> iterator() {
        return new Iterator<Map.Entry<Object, Object>>() {
            private int i;

            @Override
            public boolean hasNext() {
                return i < keys.length;
            }

            @Override
            public Map.Entry<Object, Object> next() {
                Map.Entry<Object, Object> e = new AbstractMap.SimpleImmutableEntry<>(keys[i], values[i]);
                i++;
                return e;
            }
        };
    }
}
