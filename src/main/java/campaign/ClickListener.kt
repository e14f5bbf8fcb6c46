package campaign

import android.content.Intent
import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignListingActivity

/** The campaign screen's clicks: kind 0 the back button, kind 1 the alert-count bar, which opens home with the alert sheet. */
class ClickListener(private val activity: SocialCampaignListingActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.startActivity(Intent(activity, Home_BaseActivity::class.java).putExtra("showAlertSheet", true))
        }
    }
}
