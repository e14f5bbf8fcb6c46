/*
 * On a memory-pressure callback, submits to the given pool a task made by the i0_2 in target from
 * s_2.D, the key bf_log_memory_pressure and a message saying new logs will be discarded until the
 * backlog shrinks. construct separately supplies an empty LinkedHashSet.
 */
package app.sessions;

import com.bugfender.sdk.b1;
import com.google.gson.internal.ObjectConstructor;

import io.reactivex.subjects.PublishSubject;

import java.util.LinkedHashSet;
import java.util.concurrent.ThreadPoolExecutor;

import q1.i0_2;
import q1.s_2;

public final class MemoryPressureListener implements b1.c, ObjectConstructor {
    public static MemoryPressureListener instance;
    public final Object target;

    public MemoryPressureListener(Object target) {
        this.target = target;
    }

    public MemoryPressureListener() {
        this.target = PublishSubject.create();
    }

    public static MemoryPressureListener getInstance() {
        if (instance == null) {
            synchronized (MemoryPressureListener.class) {
                if (instance == null) {
                    instance = new MemoryPressureListener();
                }
            }
        }
        return instance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object construct() {
        return new LinkedHashSet<>();
    }

    @Override
    public final void a(ThreadPoolExecutor threadPool, boolean isAccepting) {
        final i0_2 bugfender = ((i0_2) this.target);

        // isAccepting is not read; the result of d is passed to a, and what a returns is
        // submitted, so it runs on the pool's thread rather than the caller's.
        threadPool.submit(bugfender.a(bugfender.d(
                s_2.D,
                "bf_log_memory_pressure",
                "Bugfender received a memory warning. New incoming logs will be discarded until the logs pending to be processed are reduced."
        )));
    }
}
