/*
 * Loads one session from a file: the String v.a returns for the file is given to the a_2 held in
 * target, whose result is cast to j_2, and an IOException gives null instead. b is the entry point
 * used through a_2, a_6 always refuses the reverse conversion, and construct supplies an empty
 * ArrayList for j_2 values.
 */
package app.sessions;

import com.bugfender.sdk.a_2;
import com.google.gson.internal.ObjectConstructor;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okio.v;

import q1.j0_2;

public final class SessionFileReader implements a_2, ObjectConstructor {
    public static SessionFileReader instance;
    public final Object target;

    public SessionFileReader(Object target) {
        this.target = target;
    }

    public SessionFileReader() {
        this.target = PublishSubject.create();
    }

    public static SessionFileReader getInstance() {
        if (instance == null) {
            synchronized (SessionFileReader.class) {
                if (instance == null) {
                    instance = new SessionFileReader();
                }
            }
        }
        return instance;
    }

    public final j0_2 readSession(File file) {
        try {
            String content = v.a(file);
            // Only IOException is caught; a ClassCastException from a result that is not a j_2
            // still reaches the caller.
            return (j0_2) ((a_2) this.target).a_6(content);
        } catch (IOException ignore) {
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object construct() {
        return new ArrayList<j0_2>();
    }

    @Override
    public final Object a_6(Object value) {
        throw new UnsupportedOperationException((new StringBuilder())
                .append("from(Session value) not supported").toString());
    }

    @Override
    public final Object b(Object arg) {
        File value = (File) arg;
        // May return null when reading failed, so callers of b must handle null.
        Object session = this.readSession(value);
        return session;
    }
}
