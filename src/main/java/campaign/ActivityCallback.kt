package campaign

import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignListingActivity

/**
 * The campaign screen's event handlers: kind 0 takes the alert flags published on the menu bus,
 * kind 1 the screen visibility events; both bring the alert-count bar up to date on the main thread.
 */
class ActivityCallback(private val activity: SocialCampaignListingActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.runOnUiThread { SocialCampaignListingActivity.updateSnackbar(activity) }
    }
}
