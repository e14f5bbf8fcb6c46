package app.evaluation

import app.contentdetail.PageRepository
import app.feed.TilesRepository
import feedback.HelpFeedbackStore
import module.RepositoryModule
import notifications.FavouriteSitesRepository
import site.SiteListStore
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

        private var favouriteSites: FavouriteSitesRepository? = null
        private var searchRepository: SiteListStore? = null

        /** The help and feedback store (the same one the b2 repositories get). */
        @JvmStatic
        fun getHelpFeedbackStore(): HelpFeedbackStore = RepositoryModule.helpFeedbackDataSource

        /** The favourite sites' source of the favourite sites view model. */
        @JvmStatic
        @Synchronized
        fun getNotificationSource(): FavouriteSitesRepository = favouriteSites ?: FavouriteSitesRepository().also { favouriteSites = it }

        /** The favourite content view model's store. */
        @JvmStatic
        @Synchronized
        fun getSearchRepository(): SiteListStore = searchRepository ?: SiteListStore().also { searchRepository = it }

        private var pageRepository: PageRepository? = null

        /** The content detail view model's REST repository. */
        @JvmStatic
        @Synchronized
        fun getApiServiceProvider(): PageRepository = pageRepository ?: PageRepository().also { pageRepository = it }
    }
}
