/*
 * On each resume while SettingsStore has no active subscription, it marks the session inactive and
 * stores a new DomainVerifyRequest subscription there. The block therefore runs again only after
 * that field goes back to null. Before that, a non-zero stored AppVersion with no logged-in user
 * starts a background check, and a valid string result from it sets the setUserLoggedIn flag.
 */
package com.oblalin.aurora.sfcore.base

import android.content.Context
import android.os.AsyncTask
import androidx.lifecycle.w0
import app.application.BaseApplication
import core.DomainVerifyRequest
import okio.v
import app.home.ResponseUtils
import remoteconfig.CacheWriteTask
import app.config.RemoteConfig
import session.SessionManager
import app.settings.SettingsStore
import validation.StringValidator as StringUtils

abstract class ObserverActivity : NewsletterPollingActivity() {
    override fun onResume() {
        super.onResume()
        // If getInstance or its observable is null, the stored value stays null and this block
        // repeats on the next resume.
        if (SettingsStore.activeSubscription == null) {
            if (BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("AppVersion", 0) != 0
                        && !SessionManager.isUserLoggedIn()
            ) {
                v.E("DatabaseLog", "acme class user update")
                val remoteConfig = RemoteConfig.getInstance()
                // The thread is not tied to the activity, so the flag may be stored after the
                // screen is gone. as? String turns a result that is not a String into null.
                Thread {
                var loginStatus = false
                try {
                    // get() waits for the task on this background thread, so onResume returns
                    // without waiting for it. Any exception leaves loginStatus false.
                    loginStatus = StringUtils.isValidString(
                            CacheWriteTask(remoteConfig, 20, 0)
                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                                    .get() as? String
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (loginStatus)
                    ResponseUtils.storeFlag(
                            BaseApplication.instance,
                            "NextPageTokenPopular",
                            0,
                            "setUserLoggedIn",
                            true
                    )
                }.start()

            }

            SessionManager.setSessionActive(false)
            SettingsStore.activeSubscription =
                    DomainVerifyRequest.getInstance()?.observable?.subscribe(w0.x0)
        }
    }
}
