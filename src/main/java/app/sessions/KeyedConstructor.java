/*
 * Gson ObjectConstructor that builds LinkedTreeMap instances; its three constructors store a
 * string, a j_2 or a new PublishSubject in key, and getInstance lazily makes one shared instance.
 */
package app.sessions;

import com.google.firebase.database.core.view.j_2;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.LinkedTreeMap;

import io.reactivex.subjects.PublishSubject;

public final class KeyedConstructor implements ObjectConstructor {

    public static KeyedConstructor instance;
    public final Object key;

    public KeyedConstructor(String key) {
        // A null key is rejected with a NullPointerException before assignment, so this
        // constructor never leaves key null.
        if (key == null) {
            throw new NullPointerException("Key must be not null");
        }

        this.key = key;
    }

    public KeyedConstructor() {
        this.key = PublishSubject.create();
    }

    public KeyedConstructor(j_2 view) {
        this.key = view;
    }

    public static KeyedConstructor getInstance() {
        if (instance == null) {
            synchronized (KeyedConstructor.class) {
                if (instance == null) {
                    instance = new KeyedConstructor();
                }
            }
        }
        return instance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object construct() {
        // Ignores key and returns a fresh LinkedTreeMap on every call.
        return new LinkedTreeMap();
    }
}
