/*
 * Runs one of many unrelated app-wide side effects, chosen by an integer code fixed at
 * construction, so every run of an instance repeats the same job. The codes cover several jobs:
 * posting events on a shared bus, scheduling a delayed pending task, reading and watching feature
 * flags through the Harness client, and destroying that client. They also cover two parallel
 * logout sequences and clearing stored filter and login state. The two logout branches work
 * through shared singletons. Each reads a loggedOut flag in SettingsStore as a guard, clears
 * caches and preferences, publishes a LogoutEvent and then sets that flag.
 */
package app.startup

import session.SessionManager
import app.analytics.AnalyticsManager2
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import app.application.BaseApplication
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import app.dialogs.AppUtils as CommonUtils
import app.dialogs.syncFcmToken
import config.ConfigTask
import app.config.RemoteConfig
import constants.AppConstants
import core.BusEvent
import events.LogoutEvent
import database.DatabaseHolder
import app.evaluation.EvaluationHandler
import app.evaluation.SchedulerHolder
import app.feed.AppUtils
import io.harness.cfsdk.CfClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lists.ListUtils
import okio.v
import app.analytics.AnalyticsLogger
import sdk.pendo.io.actions.GuideTapOnManager
import sdk.pendo.io.views.listener.FloatingListenerButton
import app.session.SessionPrefs
import app.settings.SettingsStore
import tasks.DelayedTaskHolder
import analytics.AnalyticsTracker
import upload.FileUploadCache
import app.util2.LocaleHelper
import wrapper.Wrapper
import java.io.File
import java.util.Date
import java.util.Random

/** Runs one of several app-wide actions, selected by [action]. */
class AppActionTask(@JvmField val action: Int) : Runnable {
    /**
     * Work runs synchronously on the caller's thread, except the coroutines launched by codes 6
     * and 10.
     */
    override fun run() {
        // GlobalScope ties those coroutines to no lifecycle, so session clearing and token sync
        // continue even if whatever started this task is gone.
        val scope = GlobalScope
        when (action) {
            0 -> Unit
            // Codes 1 and 2 do the same thing. When a bus exists, they push a fresh BusEvent to
            // its subject. A NullPointerException from emitting is printed and swallowed instead
            // of escaping run.
            1 -> {
                SessionPrefs.atkPrefs
                val eventBus = LocaleHelper.getEventBus()
                if (eventBus != null) {
                    val event = BusEvent()
                    try {
                        eventBus.subject.onNext(event)
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
            }
            2 -> {
                SessionPrefs.atkPrefs
                val eventBus = LocaleHelper.getEventBus()
                if (eventBus != null) {
                    val event = BusEvent()
                    try {
                        eventBus.subject.onNext(event)
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
            }
            3 -> {
                // nextInt(3) yields 0, 1 or 2, so the delay is 4 to 6 seconds; for example 1 gives
                // 5, posted below as 5000 ms.
                val delay = Random().nextInt(3) + 4
                // The time is stored before posting, so "nptime" marks when the wait began, not
                // when the task runs.
                SessionPrefs.nextPageTokenPrefs.edit().putLong("nptime", Date().time).apply()
                // Nothing is posted if either the pending task or the handler is null.
                DelayedTaskHolder.pendingTask?.let { task -> DelayedTaskHolder.handler?.postDelayed(task, (delay * 1000).toLong()) }
            }
            4 -> {
                SchedulerHolder.scheduler
                // Each flag lookup passes false as the value returned when the client cannot
                // evaluate the flag.
                SessionPrefs.setDraleLorEnabled(CfClient.getInstance().boolVariation("recognition_hub", false))
                v.E("Login", "Successfully initialized harness client")
                val flagValue = CfClient.getInstance().boolVariation("odin_company_values", false)
                Log.i("SDKInit flagValue zu_newsletter_appconfig_internal", flagValue.toString())
                // Listeners are registered after the initial reads. Each of the four flags gets an
                // EvaluationHandler with its own code from 0 to 3.
                CfClient.getInstance().registerEvaluationListener("odin_company_values", EvaluationHandler(0))
                CfClient.getInstance().registerEvaluationListener("recognition_hub", EvaluationHandler(1))
                SessionPrefs.setCreateRecognitionV2ApiEnabled(CfClient.getInstance().boolVariation("recognition_create_feed_post_v2", false))
                CfClient.getInstance().registerEvaluationListener("recognition_create_feed_post_v2", EvaluationHandler(3))
                CfClient.getInstance().boolVariation("recognition_enabled", false)
                CfClient.getInstance().registerEvaluationListener("recognition_enabled", EvaluationHandler(2))
            }
            // Shuts down the shared flag client that code 4 reads and registers listeners on.
            5 -> CfClient.getInstance().destroy()
            6 -> {
                // From API 29 night mode follows the system (-1); older versions are forced to
                // light mode (1).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) AppCompatDelegate.setDefaultNightMode(-1) else AppCompatDelegate.setDefaultNightMode(1)
                SessionManager.setSimpplrUserActive("InActive")
                // Flushing happens before the guard, so queued analytics are sent even when the
                // rest of the logout is skipped.
                AnalyticsManager2.getInstance().flush()
                // Returns early only when a logout has already completed and either the stored
                // status is not "InActive" or no access token is stored.
                if (SettingsStore.loggedOut &&
                    (!"InActive".equals(SessionManager.getSimpplrUserActive(), ignoreCase = true) ||
                        !AppUtils.hasValue(SessionManager.getAccessToken()))
                ) return
                val notificationManager = BaseApplication.getInstance()
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancelAll()
                val appUtils = AppUtils.getInstance()
                // The list is cleared only when it exists and has items.
                appUtils.items?.takeIf { it.size > 0 }?.clear()
                SessionManager.setMaintenanceModeEnabled(false)
                SessionManager.setSegmentationInProgress(false)
                SessionManager.setSegmentEnabled(false)
                val cacheDir = BaseApplication.getInstance().cacheDir
                val imageFile = File(BaseApplication.getInstance().cacheDir, "splash.png")
                if (imageFile.exists()) imageFile.delete()
                // The parent of the cache directory is the app's data directory. Its child named
                // "cache" is the cache directory itself, so this removes every cached file
                // recursively.
                val dataDir = File(cacheDir.parent)
                if (dataDir.exists()) {
                    dataDir.list().forEach { f ->
                        if (f == "cache") SettingsStore.deleteRecursive(File(dataDir, f))
                    }
                    // An exception from clearing the org URL or running ConfigTask goes to v.G, so
                    // the remaining logout steps still run.
                    try {
                        SessionManager.setOrgSfInstanceUrl("")
                        val remoteConfig = RemoteConfig.getInstance()
                        ConfigTask(0, remoteConfig, Wrapper(19)).execute()
                    } catch (e: Exception) {
                        v.G(e)
                    }
                    AppConstants.tag
                    AppConstants.reset()
                    // The logout event goes out after local state is cleared. loggedOut is set
                    // last, so the guard sees a finished logout on a later run. These steps run
                    // only if the data directory exists.
                    val logoutEvent = LogoutEvent("logout")
                    app.util2.AppUtils.getEventPublisher()?.subject?.onNext(logoutEvent)
                    SettingsStore.loggedOut = true
                    v.E("Logout", " splashactivity called in clearApplicationDataSharedPrefAtpermissionremoved() in simppplr.java")
                }
                // From here the steps run whether or not the data directory existed.
                AnalyticsManager2.getInstance().reset()
                // Session clearing and FCM token sync run on Dispatchers.IO and may finish after
                // run returns.
                scope.launch(Dispatchers.IO) { SettingsStore.clearSession(BaseApplication.getInstance(), false); syncFcmToken() }
                AnalyticsLogger.flush()
                BaseApplication.setupLogging()
            }
            // Drops the custom filter table from the database reached through RemoteConfig.
            7 -> { RemoteConfig.getInstance().getDatabase().filterDao().deleteCustomFilterTable() }
            8 -> LoginActivity.resetLogin()
            9 -> LoginActivity.clearLoginState()
            // This branch mirrors code 6 with four differences. It works through SettingsStore and
            // AnalyticsTracker, and its guard checks a stored bundle code instead of an access
            // token. It disposes the active subscription, and in the background it only syncs the
            // FCM token, without clearing the session.
            10 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) AppCompatDelegate.setDefaultNightMode(-1) else AppCompatDelegate.setDefaultNightMode(1)
                SettingsStore.setSimpplrUserActive("InActive")
                AnalyticsTracker.getInstance().flush()
                if (SettingsStore.loggedOut &&
                    (!"InActive".equals(SettingsStore.getSimpplrUserActive(), ignoreCase = true) ||
                        !CommonUtils.isNonEmpty(SettingsStore.getBundleCode()))
                ) return
                val notificationManager = BaseApplication.getInstance()
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancelAll()
                val commonUtils = CommonUtils.getInstance()
                commonUtils.items?.takeIf { it.size > 0 }?.clear()
                SettingsStore.setMaintenanceModeEnabled(false)
                SettingsStore.setSegmentationInProgress(false)
                SettingsStore.setSegmentEnabled(false)
                val cacheDir = BaseApplication.getInstance().cacheDir
                val imageFile = File(BaseApplication.getInstance().cacheDir, "splash.png")
                if (imageFile.exists()) imageFile.delete()
                val dataDir = File(cacheDir.parent)
                if (dataDir.exists()) {
                    dataDir.list().forEach { f ->
                        if (f == "cache") SettingsStore.deleteRecursive(File(dataDir, f))
                    }
                    try {
                        SettingsStore.setOrgSfInstanceUrl("")
                        val databaseHolder = DatabaseHolder.getInstance()
                        // This passes code 1 with the DatabaseHolder, where code 6 passes code 0
                        // with RemoteConfig.
                        ConfigTask(1, databaseHolder, Wrapper(28)).execute()
                    } catch (e: Exception) {
                        v.G(e)
                    }
                    FileUploadCache.tag
                    FileUploadCache.reset()
                    // A null subscription is skipped; otherwise it is disposed before the logout
                    // event is published.
                    SettingsStore.activeSubscription?.dispose()
                    app.util2.AppUtils.getEventPublisher()?.subject?.onNext(LogoutEvent("logout"))
                    SettingsStore.loggedOut = true
                    v.E("Logout", " splashactivity called in clearApplicationDataSharedPrefAtpermissionremoved() in simppplr.java")
                }
                AnalyticsTracker.getInstance().reset()
                scope.launch(Dispatchers.IO) { syncFcmToken() }
                BaseApplication.setupLogging()
                ListUtils.clear()
            }
            // Same deletion as code 7, but through DatabaseHolder's database.
            11 -> { DatabaseHolder.getInstance().getDatabase().filterDao().deleteCustomFilterTable() }
            12 -> sdk.pendo.io.a_2()
            // Any code not matched above, including negatives and values over 13, falls to the
            // else branch.
            13 -> GuideTapOnManager.b()
            else -> FloatingListenerButton.clearDialogFragment()
        }
    }
}
