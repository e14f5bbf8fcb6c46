/*
 * Acts as both serialization and deserialization context by delegating to the converter in the c
 * field of the TreeTypeAdapter held in target. Values are written into a d_2 tree writer whose z
 * result is returned, and read back through a b_2 reader over the JsonElement. The a method
 * instead treats target as an r1_2, so each method needs target to be the type it casts to.
 */
package app.sessions;

import com.bugfender.sdk.p0;
import com.bugfender.sdk.r1_2;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.i_2;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.n_2;

import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Type;

import q1.g1;

public final class JsonConverter implements p0, JsonSerializationContext, JsonDeserializationContext {
    public static JsonConverter instance;
    public final Object target;

    public JsonConverter(Object target) {
        this.target = target;
    }

    public JsonConverter() {
        this.target = PublishSubject.create();
    }

    public static JsonConverter getInstance() {
        if (instance == null) {
            synchronized (JsonConverter.class) {
                if (instance == null) {
                    instance = new JsonConverter();
                }
            }
        }
        return instance;
    }

    @Override
    public final JsonElement serialize(Object value) {
        i_2 gson = ((TreeTypeAdapter) target).c;
        final JsonElement result;
        // A null value yields n_2.f without calling the converter; otherwise the value's runtime
        // class, not any declared type, decides how it is written.
        if (value == null) {
            result = n_2.f;
        } else {
            final Class<?> objectType = value.getClass();
            final com.google.gson.internal.bind.d_2 writer = new com.google.gson.internal.bind.d_2();
            gson.l(value, objectType, writer);
            result = writer.z();
        }
        return result;
    }

    @Override
    public final JsonElement serialize(Object value, Type type) {
        // Unlike the one-argument form, null is passed on to the converter, and the caller's type
        // is used instead of the runtime class.
        i_2 gson = ((TreeTypeAdapter) this.target).c;
        com.google.gson.internal.bind.d_2 writer = new com.google.gson.internal.bind.d_2();
        gson.l(value, type, writer);
        return writer.z();
    }

    @Override
    public final Object deserialize(JsonElement value, Type typeOfT) {
        i_2 gson = ((TreeTypeAdapter) this.target).c;
        final Object result;
        // A null element gives null without reaching the converter.
        if (value == null) {
            result = null;
        } else {
            com.google.gson.internal.bind.b_2 reader = new com.google.gson.internal.bind.b_2(value);
            result = gson.b(reader, typeOfT);
        }
        return result;
    }

    @Override
    public final g1 a() {
        return ((r1_2) this.target).d();
    }
}
