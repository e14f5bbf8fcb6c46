/*
 * Holds either a CollectionItemInfo, a PublishSubject, or an insertion-ordered map from classes to
 * factories, depending on the constructor. register adds to the map and getUnmodifiableMap exposes
 * it read-only. Both need the int constructor, not getInstance, which stores a PublishSubject.
 */
package app.support;

import android.view.accessibility.AccessibilityNodeInfo;

import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SharedRegistry {

    public static SharedRegistry instance = null;

    public static SharedRegistry obtainCollectionItemInfo(int row, int rowSpan, int column, int columnSpan, boolean heading, boolean selected) {
        return new SharedRegistry(AccessibilityNodeInfo.CollectionItemInfo.obtain(row, rowSpan, column,
                columnSpan, heading, selected));
    }

    public final Object value;

    public SharedRegistry() {
        this.value = PublishSubject.create();
    }

    public static SharedRegistry getInstance() {
        if (instance == null) {
            synchronized (SharedRegistry.class) {
                if (instance == null)
                    instance = new SharedRegistry();
            }
        }
        return instance;
    }

    public Map getUnmodifiableMap() {
        Object map;

        map = value;

        // An empty map returns the shared empty map; otherwise the result is a read-only view that
        // still shows later register calls.
        if (((Map)map).isEmpty())
            return Collections.emptyMap();

        return Collections.unmodifiableMap((Map)map);
    }

    /**
     * A second registration for the same class replaces the earlier factory.
     */
    public void register(Class cls, Factory factory) {
        ((Map) this.value).put(cls, factory);
    }

    public SharedRegistry(AccessibilityNodeInfo.CollectionItemInfo object) {
        this.value = object;
    }

    /**
     * For example, 2 gives capacity 3, 12 gives 17, and values from 2^30 up give
     * Integer.MAX_VALUE; below -1 the capacity is negative, which LinkedHashMap rejects with
     * IllegalArgumentException.
     */
    public SharedRegistry(final int i) {
        // Initial capacity large enough to hold i entries without rehashing
        this.value = new LinkedHashMap(
                     i < 3 ?
                                 i + 1 : (i < 1073741824 ?
                                                        (int) (
                                                                (float) i / 0.75f + 1.0f)
                                                              : Integer.MAX_VALUE));
    }
}
