/*
 * Shared static scheduling state: one single-thread scheduled executor, which runs queued tasks
 * one at a time, and one AppActionTask built with 4.
 */
package app.evaluation;

import app.startup.AppActionTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class SchedulerHolder  {
    public static final ScheduledExecutorService scheduler =
            Executors.newSingleThreadScheduledExecutor();

    public static final AppActionTask throttle =
            new AppActionTask(4);
}
