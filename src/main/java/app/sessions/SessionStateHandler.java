/*
 * Keeps the p field of the i0_2 in target up to date. A p1_2 result replaces p with a new p1_2
 * built from its a, b and c values. A y_2 failure shuts down c.a, d and b, while any other failure
 * only fills p with p1_2.d when p is still null. construct separately supplies an empty
 * ArrayDeque.
 */
package app.sessions;

import com.bugfender.sdk.q_2;
import com.google.gson.internal.ObjectConstructor;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;

import q1.i0_2;
import q1.p1_2;
import q1.y_2;

public final class SessionStateHandler implements q_2, ObjectConstructor {

    public static SessionStateHandler instance;
    public final Object target;

    public SessionStateHandler(Object target) {
        this.target = target;
    }

    public SessionStateHandler() {
        this.target = PublishSubject.create();
    }

    public static SessionStateHandler getInstance() {
        if (instance == null) {
            synchronized (SessionStateHandler.class) {
                if (instance == null) {
                    instance = new SessionStateHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public final void a(Throwable t) {
        if (t instanceof y_2) {
            final i0_2 bugfender = ((i0_2) this.target);
            final ThreadPoolExecutor senderThread = bugfender.c.a;
            // c.a may be null and is then skipped; d and b are shut down regardless.
            if (senderThread != null) {
                senderThread.shutdown();
            }

            bugfender.d.shutdown();
            bugfender.b.shutdown();
            return;
        }

        // An existing p is kept, so this default only fills a gap.
        if (((i0_2) this.target).p == null) {
            ((i0_2) this.target).p = p1_2.d;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object construct() {
        return new ArrayDeque<>();
    }

    @Override
    public final void a(Object obj) {
        p1_2 feedbackResult = (p1_2) obj;
        boolean isDefaultUrl = false;
        boolean hasChanged = false;
        int count = 0;
        // A null result gives a p1_2 of false, false and 0; a new object rather than the passed
        // one is stored.
        if (feedbackResult != null) {
            isDefaultUrl = feedbackResult.a;
            hasChanged = feedbackResult.b;
            count = feedbackResult.c;
        }
        ((i0_2) this.target).p =
                new p1_2(isDefaultUrl, hasChanged, count);
    }
}
