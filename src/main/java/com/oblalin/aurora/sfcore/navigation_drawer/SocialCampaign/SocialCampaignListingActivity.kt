/*
 * Hosts SocialCampaignFragment under a title bar with a back button. In onCreate it subscribes to
 * two event subjects and keeps the subscriptions in the inherited compositeDisposable. It then
 * publishes a ToggleFlags value with selected false and enabled true, and replaces the content
 * with a new fragment tagged by its simple class name. updateSnackbar shows or hides the
 * alert-count text from the session's notification count.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.dispatch2.IndexedConsumer as ConsumerAdapter
import app.pelradex.SiteCallbacks
import campaign.ActivityCallback
import campaign.ClickListener
import app.dispatch2.IndexedConsumer
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import config.DeviceConfig
import databinding.SocialCampaignListingBinding
import app.feed.AppUtils
import app.feed.ViewUtils
import io.reactivex.subjects.PublishSubject
import app.core.ActionVisibilityListener
import app.core.MenuHoverListener
import app.core.ToggleFlags
import session.SessionManager

class SocialCampaignListingActivity : BaseActivity() {

    lateinit var binding: SocialCampaignListingBinding

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SocialCampaignListingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // binding must already be inflated here, because the callbacks receive this activity and
        // may use its views.
        val visibilityDisposable = (ActionVisibilityListener.getInstance().target as PublishSubject<*>)
                .subscribe(IndexedConsumer(1, ActivityCallback(this, 1)))
        compositeDisposable.add(visibilityDisposable)
        // The second consumer is the error handler of this two-argument subscribe.
        compositeDisposable.add((MenuHoverListener.getInstance().target as PublishSubject<*>)
                .subscribe(ConsumerAdapter(29, ActivityCallback(this, 0)), IndexedConsumer(0, SiteCallbacks.INSTANCE)))
        val toggleFlags = ToggleFlags()
        toggleFlags.selected = false
        toggleFlags.enabled = true
        // This is published after the MenuHoverListener subscription above, so that subscriber
        // receives these flags; a PublishSubject delivers only to observers already subscribed.
        MenuHoverListener.getInstance().publish(toggleFlags)

        val fragment: Fragment = SocialCampaignFragment()
        val bundle = Bundle()
        // The fragment gets an empty argument bundle.
        fragment.arguments = bundle
        DeviceConfig.replaceFragment(this, fragment, SocialCampaignFragment::class.java.simpleName)
        binding.titleTextView.setText(getString(R.string.navigation_social_campaign))
        binding.backButton.setOnClickListener(ClickListener(this, 0))
    }

    companion object {

        const val defaultCount: Int = 0

        @JvmStatic
        fun updateSnackbar(activity: SocialCampaignListingActivity) {
            val notificationCount = SessionManager.getNotificationCount()
            if (notificationCount > 0) {
                AppUtils.setAlertCountText(activity.binding.snackbarTextView)
                activity.binding.snackbarTextView.setOnClickListener(ClickListener(activity, 1))
            } else {
                ViewUtils.hide(activity.binding.snackbarTextView)
            }
        }
    }
}
