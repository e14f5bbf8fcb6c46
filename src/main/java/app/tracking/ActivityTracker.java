/*
 * Counts started activities on the shared TaskClient and queues startSession when the count goes
 * from 0 to 1 and endSession when it returns to 0. Both run on the client's single-thread
 * executor, so they keep call order. Switching activities does not end the session, because the
 * next activity starts before the previous one stops. With trackLifecycle false nothing is
 * counted.
 */
package app.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Opens the client's session when the first activity starts and closes it when the last one stops.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private final TaskClient client;
    private final Context context;
    private final boolean trackLifecycle;

    public ActivityTracker(TaskClient client, Context context, boolean trackLifecycle) {
        this.client = client;
        this.context = context;
        this.trackLifecycle = trackLifecycle;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (trackLifecycle && client.startedActivities++ == 0) {
            client.executor.submit(client::startSession);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The greater-than-zero test keeps the count from going negative when a stop arrives for
        // an activity whose start was never counted.
        if (trackLifecycle && client.startedActivities > 0 && --client.startedActivities == 0) {
            client.executor.submit(client::endSession);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
