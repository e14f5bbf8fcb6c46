/*
 * Serves two unrelated roles chosen by the constructor. With an int it holds either a two-level
 * map from key to name to float array (argument 1) or a PublishSubject (any other value). With an
 * m_2 it acts as a listen provider that passes listen and unlisten requests to that object's c
 * field. getFloat needs the map form and the listen methods need the m_2 form, since each casts
 * values.
 */
package app.core;

import com.google.firebase.database.connection.ListenHashProvider;
import com.google.firebase.database.core.SyncTree;
import com.google.firebase.database.core.Tag;
import com.google.firebase.database.core.m_2;
import com.google.firebase.database.core.view.QuerySpec;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

public final class FloatPropertyStore implements SyncTree.ListenProvider {

    public static FloatPropertyStore instance;
    public final Object values;

    public FloatPropertyStore(int i) {
        if (i != 1) {
            this.values = PublishSubject.create();
        } else {
            this.values = new HashMap<String, HashMap<String, float[]>>();
        }
    }

    public FloatPropertyStore(m_2 tree) {
        this.values = tree;
    }

    public static FloatPropertyStore getInstance() {
        if (instance == null) {
            synchronized (FloatPropertyStore.class) {
                if (instance == null) {
                    instance = new FloatPropertyStore(0);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the first element stored under obj then str, or NaN when obj or str is absent, the
     * inner map or array is null, or the array is empty; for example {"a": {"x": [2.5, 1.0]}}
     * gives 2.5 for getFloat("x", "a").
     */
    public final float getFloat(String str, Object obj) {
        HashMap<Object, HashMap<String, float[]>> hashMap =
                (HashMap<Object, HashMap<String, float[]>>) this.values;
        HashMap<String, float[]> hashMap2;
        if (hashMap.containsKey(obj) && (hashMap2 = hashMap.get(obj)) != null
                && hashMap2.containsKey(str)) {
            float[] fArr = hashMap2.get(str);
            if (fArr == null) {
                return Float.NaN;
            }
            return fArr.length > 0 ? fArr[0] : Float.NaN;
        }
        return Float.NaN;
    }

    @Override
    public final void startListening(QuerySpec query, Tag tag,
                    ListenHashProvider hash, SyncTree.CompletionListener onComplete) {
        ((m_2) this.values).c.listen(
                query.a.a(),
                query.b.a(),
                hash,
                (tag != null) ? Long.valueOf(tag.a) : null,
                new l2.a_2(
                        this,
                        onComplete,
                        24));
    }

    @Override
    public final void stopListening(QuerySpec query, Tag tag) {
        ((m_2) this.values).c
                .unlisten(query.a.a(), query.b.a());
    }
}
