/*
 * Stores one tracking session's start and end times. ActivityTracker submits startSession and
 * endSession to executor, whose single thread runs them in the order they were submitted.
 */
package app.tracking;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Session client of the tracker: its work runs on one background thread.
 */
public final class TaskClient {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final String appKey;
    public volatile long sessionStart;
    public volatile long sessionEnd;
    public volatile int startedActivities;

    public TaskClient(String appKey) {
        this.appKey = appKey;
    }

    public void startSession() {
        sessionStart = System.currentTimeMillis();
        // A zero end marks the session as open; endSession later sets it to a non-zero time.
        sessionEnd = 0L;
    }

    public void endSession() {
        sessionEnd = System.currentTimeMillis();
    }
}
