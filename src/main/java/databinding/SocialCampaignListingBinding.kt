/*
 * Holds three views of the campaign listing layout that code reaches by id. The constructor is
 * private, so inflate is the only way to make one, and getRoot returns the inflated layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.simpplr.cb.softbanksbgi.R

/** View binding of social_campaign_listing: the title bar, the alert-count bar and the fragment container. */
class SocialCampaignListingBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each view is looked up once, when the binding is built, and stays fixed for the binding's
     * life.
     */
    @JvmField val backButton: ImageView = rootView.findViewById(R.id.backButton)
    @JvmField val titleTextView: TextView = rootView.findViewById(R.id.titleTextView)
    @JvmField val snackbarTextView: TextView = rootView.findViewById(R.id.snackbarTextView)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = SocialCampaignListingBinding(inflater.inflate(R.layout.social_campaign_listing, null, false))
    }
}
