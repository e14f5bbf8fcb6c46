/*
 * Routes app-wide events through one callback: the constructor's kind picks a branch of invoke.
 * That branch casts the incoming value to the type it expects and then relaunches a screen with an
 * Intent, stores a key/value pair, or forwards a flag, state or domain check. Most branches read
 * app.appMode, sending mode 1 to the legacy or LoginManager path and other modes to the native
 * path. A value of the wrong type for the kind fails with ClassCastException.
 */
package callbacks

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import api.ApiClient
import com.oblalin.aurora.application.App
import com.oblalin.aurora.i10.LocaleChangedActivity
import com.oblalin.aurora.splash.SplashActivity
import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import events.DomainCheckEvent
import events.LogoutEvent
import events.RestartEvent
import events.StateEvent
import events.VerifyEmailEvent
import legacy.LegacyBridge
import login.LoginManager
import login.VerifyDomainCallback
import nativeapp.NativeBridge
import navigation.Intents
import okio.v
import scheduling.ScheduledTasks
import storage.KeyValueStore
import app.startup.AppActionTask
import dialogs.AppUtils
import java.util.WeakHashMap

/**
 * Handles the application-wide events; [kind] selects which event the instance handles.
 */
class AppEventHandler(@JvmField val app: App, @JvmField val kind: Int) : (Any?) -> Unit {

    /**
     * Shared by kinds 2 and 4, and a null flag does nothing. Both first refresh ScheduledTasks.
     * Kind 2 posts AppActionTask 6 in mode 1 or 10 otherwise, and does not pass the flag on. Any
     * other kind hands the flag to the bridge for the current mode.
     */
    fun handleFlag(flag: Boolean?) {
        when (kind) {
            2 -> if (flag != null) {
                ScheduledTasks.refresh()
                if (app.appMode == 1) {
                    // Posting through a main-looper Handler runs the task on the UI thread even
                    // when the event arrives on a background thread.
                    Handler(Looper.getMainLooper()).post(AppActionTask(6))
                } else {
                    Handler(Looper.getMainLooper()).post(AppActionTask(10))
                }
            }
            else -> if (flag != null) {
                ScheduledTasks.refresh()
                if (app.appMode == 1) {
                    LegacyBridge.onFlagChanged(flag)
                } else {
                    NativeBridge.onFlagChanged(flag)
                }
            }
        }
    }

    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 resets appMode to 0 and relaunches the splash screen. Each extra is added
            // only when the event is non-null and that value is set, so a null event starts the
            // splash screen with no extras.
            0 -> {
                val event = value as RestartEvent?
                app.appMode = 0
                val intent = Intent(app, SplashActivity::class.java)
                // NEW_TASK is required to start an activity from the application context, which is
                // not an Activity; CLEAR_TASK drops the existing back stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                if (event != null) {
                    val appUpdate = event.appUpdate
                    if (appUpdate) {
                        intent.putExtra("appUpdate", appUpdate)
                    }
                    val logout = event.logoutMessage
                    if (!logout.isNullOrEmpty()) {
                        intent.putExtra("logout", logout)
                    }
                    val salesforceEmail = event.salesforceEmail
                    if (!salesforceEmail.isNullOrEmpty()) {
                        intent.putExtra("salesforceemail", salesforceEmail)
                    }
                }
                app.startActivity(intent)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val pair = value as Array<String>
                // Kind 1 expects key then value in a two-element array, and any other length is
                // ignored. Mode 1 passes the pair to v.F; other modes write it to KeyValueStore.
                if (pair.size == 2) {
                    if (app.appMode == 1) {
                        v.F(pair[0], pair[1])
                    } else {
                        KeyValueStore.put(pair[0], pair[1])
                    }
                }
            }
            2 -> handleFlag(value as Boolean?)
            3 -> {
                // Kind 3 ignores a null event. Otherwise it refreshes ScheduledTasks and forwards
                // event.enabled to the mode's bridge, with false as the second argument in both
                // branches.
                val event = value as StateEvent?
                if (event != null) {
                    ScheduledTasks.refresh()
                    val mode = app.appMode
                    val enabled = event.enabled
                    if (mode == 1) {
                        LegacyBridge.onStateChanged(enabled, false)
                    } else {
                        NativeBridge.onStateChanged(enabled, false)
                    }
                }
            }
            4 -> handleFlag(value as Boolean?)
            5 -> {
                // Kind 5 receives the Context to start from, not the app. NEW_TASK is added only
                // in mode 2.
                val context = value as Context
                val intent = Intent(context, LocaleChangedActivity::class.java)
                if (app.appMode == 2) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
            6 -> {
                // Kind 6 needs a non-null LogoutEvent. It opens the app's launch intent in a
                // cleared task, adding the message and email when non-empty and the target intent
                // under EXTRA_INTENT.
                val event = value as LogoutEvent
                val intent = Intents.createLaunchIntent(app)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                if (AppUtils.isNonEmpty(event.logoutMessage)) {
                    intent.putExtra("logout", event.logoutMessage)
                }
                val salesforceEmail = event.salesforceEmail
                if (AppUtils.isNonEmpty(salesforceEmail)) {
                    intent.putExtra("salesforceemail", salesforceEmail)
                }
                val targetIntent = event.targetIntent
                if (targetIntent != null) {
                    intent.putExtra(Intent.EXTRA_INTENT, targetIntent)
                }
                app.startActivity(intent)
            }
            7 -> {
                val event = value as VerifyEmailEvent
                // Kind 7 opens email verification in a cleared task and carries the event's target
                // intent under EXTRA_INTENT when present.
                val intent = Intent(app, VerifyEmailActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                if (AppUtils.isNonEmpty("")) {
                    intent.putExtra("param5", "")
                }
                if (AppUtils.isNonEmpty("WritePost")) {
                    intent.putExtra("coming_form", "WritePost")
                }
                val targetIntent = event.targetIntent
                if (targetIntent != null) {
                    intent.putExtra(Intent.EXTRA_INTENT, targetIntent)
                }
                if (AppUtils.isNonEmpty("shareflow")) {
                    intent.putExtra("SHARE_FLOW", "shareflow")
                }
                app.startActivity(intent)
            }
            else -> {
                // Every kind above 7 is a domain check, and a null event is ignored. Mode 1
                // delegates to LoginManager. Other modes call verifyLoginDomain with the email and
                // app_type NATIVE, and VerifyDomainCallback receives the response.
                val event = value as DomainCheckEvent?
                if (event != null) {
                    val mode = app.appMode
                    val token = event.token
                    val force = event.force
                    val email = event.email
                    if (mode == 1) {
                        LoginManager.getInstance().verifyDomain(email, token, force)
                    } else {
                        val client = ApiClient.getInstance()
                        val params = WeakHashMap<String, String>()
                        params["email"] = email
                        params["app_type"] = "NATIVE"
                        client.service.verifyLoginDomain(config.EnvironmentConfig.getVerifyDomainUrl(), params, "" + token)
                            .enqueue(VerifyDomainCallback(client, token, force, email))
                    }
                }
            }
        }
    }
}
