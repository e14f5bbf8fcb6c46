package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** The task queue's tail step: completes (with null) whether the task before it succeeded or failed. */
public final class TaskQueueTailContinuation implements Continuation {
    public TaskQueueTailContinuation(Object queue) {
    }

    @Override
    public Object then(Task task) {
        return null;
    }
}
