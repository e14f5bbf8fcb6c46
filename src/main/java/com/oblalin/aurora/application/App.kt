/*
 * Sets up the process at start. It initialises Firebase, picks the backend type into startCount
 * and subscribes AppEventHandler and other consumers to shared event observables. It then installs
 * the RxJava error handler, and for a logged-in user loads the stored app config for that backend.
 * Last, it registers a connectivity callback and starts background tasks. The companion functions
 * and the appMode property read and write startCount, so callers using them see the type chosen in
 * onCreate.
 */
package com.oblalin.aurora.application

import android.os.AsyncTask

import androidx.lifecycle.w0

import app.application.BaseApplication
import remoteconfig.CacheWriteTask
import app.config.RemoteConfig
import config.EnvironmentConfig
import constants.AppConstants
import database.DatabaseHolder
import database.DatabaseWriteTask
import callbacks.AppEventHandler
import app.dispatch2.IndexedConsumer
import events.ObservableSingleton
import app.util2.AppUiHelper
import app.util2.AppUtils
import app.util2.LocaleHelper
import app.session.SessionPrefs
import app.evaluation.BackgroundTasks
import upload.FileUploadCache
import utils.ListUtils

import com.oblalin.aurora.commons.database.core.tables.AppConfigTable

import io.reactivex.plugins.RxJavaPlugins

import java.util.concurrent.ExecutionException

open class App : BaseApplication() {

    companion object {
        /** The backend type read once from the stored preferences; 0 until then (app.util2.AppUtils keeps it). */
        @JvmField
        var appType: Int = 0

        /** The backend type in force (1 or 2): BaseApplication's startCount. */
        fun getAppType(): Int = BaseApplication.instance.startCount

        /**
         * Writes straight to the application instance, replacing the type that onCreate chose.
         */
        @JvmStatic
        fun setAppType(type: Int) {
            BaseApplication.instance.startCount = type
        }

        @JvmStatic
        fun backendType(): Int = getAppType()

        /** Where the e-mail verification stands (0 while a verification request is on its way). */
        @JvmField
        var emailVerificationStatus: Int = 0

        @JvmStatic
        fun setVerificationStatus(status: Int) {
            emailVerificationStatus = status
        }
    }

    /** The backend type in force, as the event handlers read it: startCount. */
    var appMode: Int
        get() = startCount
        set(value) { startCount = value }

    override fun onCreate() {
        // BaseApplication.onCreate asks Firebase Messaging for its token: the default FirebaseApp
        // must exist first, and no manifest provider creates it here.
        com.google.firebase.FirebaseApp.initializeApp(this)
        super.onCreate()

        // A demo login always uses type 1. Otherwise the stored app_type is used, and with none
        // stored the default is also 1, so a fresh install that is not a demo gets 1.
        startCount = if (SessionPrefs.preferences.getBoolean("demoLogin", false)) {
            1
        } else {
            ListUtils.log("null")
            EnvironmentConfig.preferences.getInt("app_type", 1)
        }

        // Each safe-call subscription here is made only when its source and observable are
        // non-null; a missing source is skipped without error.
        LocaleHelper.getShareHandler()?.observable?.subscribe(IndexedConsumer(3, AppEventHandler(this, 7)))

        AppUtils.getEventPublisher()?.observable?.subscribe(IndexedConsumer(10, AppEventHandler(this, 6)))



        (AppUtils.getSharedRegistry()?.value as io.reactivex.Observable<*>?)?.subscribe(IndexedConsumer(5, AppEventHandler(this, 0)))

        AppUiHelper.getPrimaryInstance()?.observable?.subscribe(IndexedConsumer(11, AppEventHandler(this, 3)))

        LocaleHelper.getLocaleBus()?.observable?.subscribe(IndexedConsumer(1, AppEventHandler(this, 2)))

        // Unlike the safe-call subscriptions around it, this source and the two after it are used
        // without null checks and must exist.
        AppUtils.getSharedState().observable.subscribe(IndexedConsumer(8, AppEventHandler(this, 4)))

        AppUiHelper.getQuinaryInstance().observable.subscribe(IndexedConsumer(7, AppEventHandler(this, 8)))

        LocaleHelper.getLocaleEvents().observable.subscribe(IndexedConsumer(4, w0.w0))

        AppUtils.getSharedCache()?.observable?.subscribe(IndexedConsumer(0, AppEventHandler(this, 5)))

        AppUtils.getEventSubject()?.observable?.subscribe(IndexedConsumer(6, AppEventHandler(this, 1)))

        // Lazily create the shared singleton before subscribing to it
        if (ObservableSingleton.instance == null) {
            // The second null check inside the lock stops a second instance being made when
            // another thread created one between the first check and taking the lock.
            synchronized(ObservableSingleton::class.java) {
                if (ObservableSingleton.instance == null) {
                    ObservableSingleton.instance = ObservableSingleton()
                }
            }
        }
        ObservableSingleton.instance?.observable?.subscribe(IndexedConsumer(9, w0.f0))

        // Registered after the subscriptions above; RxJava sends errors that cannot reach a
        // subscriber to this handler.
        RxJavaPlugins.setErrorHandler(IndexedConsumer(2, w0.Z))

        if (EnvironmentConfig.isUserLoggedIn()) {
            // Only types 1 and 2 load a config; any other value skips both branches.
            if (startCount == 1) {
                val remoteConfig = RemoteConfig.getInstance()
                try {
                    // get() waits for the task, so onCreate does not continue until the config is
                    // read. A failure is printed, and startup goes on without saving.
                    val appConfig = CacheWriteTask(remoteConfig, 11, 0)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get() as AppConfigTable?
                    if (appConfig != null) {
                        // A null result skips saving.
                        AppConstants.saveAppConfig(appConfig)
                    }
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            } else if (startCount == 2) {
                val databaseHolder = DatabaseHolder.getInstance()
                try {
                    // Unlike the type 1 branch, this result is passed to FileUploadCache even when
                    // it is null.
                    val appConfig = DatabaseWriteTask(databaseHolder, 10, 0)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get()
                            as com.oblalin.aurora.commons.database.zeus.tables.AppConfigTable?
                    FileUploadCache.saveAppConfig(appConfig)
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            }
        }

        // prepare runs before the request and connectivity manager are read below.
        AppUtils.getThemeManager(applicationContext)?.prepare()
        // Listen for connectivity changes
        AppUtils.getThemeManager(applicationContext)?.let { networkChecker ->
            val request = networkChecker.networkRequest
            if (request != null) {
                // The checker is registered as its own network callback; with no request, nothing
                // is registered.
                networkChecker.connectivityManager?.registerNetworkCallback(request, networkChecker)
            }
        }
        BackgroundTasks.start()
    }

}
