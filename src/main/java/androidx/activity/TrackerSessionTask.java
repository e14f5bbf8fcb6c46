package androidx.activity;

import app.tracking.TaskClient;

/**
 * A task for the tracker's client, chosen by kind: 17 opens the session.
 */
public final class TrackerSessionTask implements Runnable {
    private final TaskClient client;
    private final int kind;

    public TrackerSessionTask(TaskClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 17) {
            client.startSession();
        }
    }
}
