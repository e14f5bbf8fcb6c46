package campaign

import android.view.View
import app.status.StatusEvent
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignFragment
import io.reactivex.functions.Consumer
import xo.CampaignExpiryEvent

/**
 * The social campaigns' expire and delete progress: [kind] 0 the request started (the progress bar
 * shows and the list is blocked), 1 its outcome (both hide; on success the list loads again).
 */
class SubscriptionConsumer(private val fragment: SocialCampaignFragment, private val kind: Int) : Consumer<Any?> {
    override fun accept(event: Any?) {
        when (kind) {
            0 -> if (event is CampaignExpiryEvent && event.started && !event.finished) showBusy(true)
            1 -> if (event is StatusEvent && event.completed) {
                showBusy(false)
                if (event.id != null && fragment.isAdded) {
                    fragment.isRefreshing = true
                    fragment.nextPageToken = 0
                    fragment.loadCampaigns()
                }
            }
        }
    }

    private fun showBusy(busy: Boolean) {
        val visibility = if (busy) View.VISIBLE else View.GONE
        fragment.progressBar?.visibility = visibility
        fragment.transparentView?.visibility = visibility
    }
}
