package androidx.activity;

import app.tracking.TaskClient;

/**
 * A task for the tracker's client, chosen by kind: 17 opens the session.
 */
public final class c_2 implements Runnable {
    private final TaskClient client;
    private final int kind;

    public c_2(TaskClient client, int kind) {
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
