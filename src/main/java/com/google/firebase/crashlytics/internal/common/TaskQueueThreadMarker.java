package com.google.firebase.crashlytics.internal.common;

import app.feed.FeedDialogs;

/** Marks the task queue's executor thread: sets the queue's thread-local flag on it. */
public final class TaskQueueThreadMarker implements Runnable {
    private final FeedDialogs queue;

    public TaskQueueThreadMarker(FeedDialogs queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        ((ThreadLocal) queue.quaternary).set(Boolean.TRUE);
    }
}
