/*
 * Handles Rx events for one BaseActivity, with eventType fixed at construction choosing which
 * event class accept casts its argument to and how it reacts. A disabled, unconnected state raises
 * a non-cancelable error dialog, and a finish event closes the activity. A feedback message that
 * AppUtils.hasValue accepts is sent through the help view model's repository when the network is
 * up. Handling several kinds takes one instance per kind.
 */
package app.navigation

import android.app.AlertDialog
import android.content.SharedPreferences

import app.feed.AppUtils
import app.feed.DialogButtonListener as DialogClickListener
import app.viewmodel.RepositoryViewModelFactory

import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity

import events.ConnectionState
import events.FeedbackEvent
import events.FinishEvent
import events.ScreenStateEvent

import feedbackui.HelpFeedbackViewModel

import io.reactivex.functions.Consumer

import java.util.LinkedHashMap

import okio.v

import config.EnvironmentConfig

class ActivityEventConsumer : Consumer<Any> {
    // selects which event type this consumer handles
    @JvmField val eventType: Int
    @JvmField val activity: BaseActivity

    constructor(activity: BaseActivity, eventType: Int) {
        this.eventType = eventType
        this.activity = activity
    }

    /**
     * A cast to the wrong event class throws ClassCastException out of accept, which the Exception
     * declaration of Consumer allows.
     */
    @Throws(Exception::class)
    override fun accept(`object`: Any) {
        when (eventType) {
            0 -> {
                `object` as ConnectionState
                if (`object`.disabled && !`object`.connected) {
                    val validateLicenseValue = AppUtils.isEnabled
                    try {
                        val alertDialog = AlertDialog.Builder(activity)
                        // Back presses and outside taps cannot dismiss it; only the OK button
                        // closes it.
                        alertDialog.setCancelable(false)
                        // The button color is set after show() because getButton returns null
                        // until the dialog has been shown.
                        alertDialog.setTitle(activity.getResources().getString(R.string.error_feed_enabled_title))
                            .setMessage(activity.getResources().getString(R.string.error_feed_enabled_message))
                            .setPositiveButton(R.string.common_ok, DialogClickListener(3)).show()
                            .getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getColor(R.color.bluecolor))
                    } catch (e: Exception) {
                        // Any failure while building or showing the dialog ends here, so accept
                        // still returns normally.
                        v.G(e)
                    }
                }
            }
            1 -> {
                if ((`object` as FinishEvent).shouldFinish) {
                    activity.finish()
                }
            }
            2 -> {
                `object` as FeedbackEvent
                if (AppUtils.hasValue(`object`.message)) {
                    val msg = `object`.message
                    // The view model is fetched on every such event and the observer registered
                    // once, before the online check.
                    activity.helpViewModel = androidx.lifecycle.ViewModelProvider(
                        activity.viewModelStore,
                        RepositoryViewModelFactory("helpFeedbackRepository", 0)
                    ).get(HelpFeedbackViewModel::class.java) as HelpFeedbackViewModel
                    // ViewModelProvider returns the instance already kept in the activity's store,
                    // so this check sees observers added on earlier events and
                    // FeedbackResultObserver is attached only once.
                    if (!activity.helpViewModel!!.feedbackResult!!.hasObservers()) {
                        activity.helpViewModel!!.feedbackResult!!
                            .observe(activity, FeedbackResultObserver(activity, 0))
                    }
                    val helpViewModel = activity.helpViewModel!!
                    // When offline, nothing is sent and feedbackResult is left unchanged.
                    if (AppUtils.isNetworkAvailable()) {
                        val map = LinkedHashMap<String, Any?>()
                        map["feedbackMsg"] = msg
                        map["helpTopics"] = "rating_feedback"
                        map["pageUrl"] = ""
                        map["pageTitle"] = ""
                        // Reads false when the key is missing; the cast throws if preferences
                        // holds another type.
                        map["emailProductResearch"] = (EnvironmentConfig.preferences as SharedPreferences)
                            .getBoolean("emailProductResearch", false)
                        helpViewModel.repository.sendFeedback(map)
                        // Set as soon as sendFeedback returns, and it reaches the observer
                        // attached above.
                        helpViewModel.feedbackResult!!.setValue(true)
                    }
                }
            }
            else -> {
                if ((`object` as ScreenStateEvent).visible && activity.getWindow().getDecorView().getRootView().isShown()) {
                    val requestCode = BaseActivity.requestCode
                    val valiadteLicenseValue = AppUtils.isEnabled
                }
            }
        }
    }
}
