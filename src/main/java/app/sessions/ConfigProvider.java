/*
 * Supplies a new ConcurrentSkipListMap on each construct call, so a map built by it stays sorted
 * by key and can be shared across threads; its a method returns the f result of the r1_2 held in
 * target.
 */
package app.sessions;

import com.bugfender.sdk.p0;
import com.bugfender.sdk.r1_2;
import com.google.gson.internal.ObjectConstructor;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.ConcurrentSkipListMap;

import q1.g1;

public final class ConfigProvider implements p0, ObjectConstructor {

    public static ConfigProvider instance;
    public final Object target;

    public ConfigProvider(Object target) {
        this.target = target;
    }

    public ConfigProvider() {
        this.target = PublishSubject.create();
    }

    public static ConfigProvider getInstance() {
        if (instance == null) {
            synchronized (ConfigProvider.class) {
                if (instance == null) {
                    instance = new ConfigProvider();
                }
            }
        }
        return instance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object construct() {
        return new ConcurrentSkipListMap<>();
    }

    @Override
    public final g1 a() {
        // Needs an instance built with an r1_2; the getInstance one holds a PublishSubject, and
        // the cast would throw.
        return ((r1_2) this.target).f();
    }
}
