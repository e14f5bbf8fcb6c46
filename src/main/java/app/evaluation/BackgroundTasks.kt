package app.evaluation

import app.feed.TilesRepository
import app.startup.AppActionTask

/** The app's background work: the feature-flag set-up runs on the shared scheduler. */
class BackgroundTasks {
    companion object {
        /** Reads the feature flags and registers their listeners, off the main thread. */
        @JvmStatic
        fun start() {
            SchedulerHolder.scheduler.execute(SchedulerHolder.throttle)
        }

        /** Drops the feature-flag client's flags and listeners (on logout). */
        @JvmStatic
        fun cancelAll() {
            SchedulerHolder.scheduler.execute(AppActionTask(5))
        }

        private var tilesRepository: TilesRepository? = null

        /** The tiles repository shared by the home, page, site and content list view models. */
        @JvmStatic
        @Synchronized
        fun getAwardRepository(): TilesRepository = tilesRepository ?: TilesRepository().also { tilesRepository = it }
    }
}
