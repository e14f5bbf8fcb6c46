/*
 * Binds a nullable list of social campaigns to RecyclerView rows and sends each share tap either
 * to an account-connect screen or to the share screen. Holder caches the row's three views, and
 * onBindViewHolder fills them and works out the button's label and enabled state from the
 * campaign's networks. The click handler reads the list again at the holder's current position.
 * The share result comes back to the fragment through its request code.
 */
package campaign

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.campaign.SocialCampaign
import app.settings.SettingsStore
import com.google.gson.Gson
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ConnectAccountsActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignFragment
import com.simpplr.cb.softbanksbgi.R

/**
 * The social campaigns of [fragment]: each shows its text and link and a share button that opens
 * ShareCampaignActivity for the fragment's SHARE_REQUEST_CODE (or first ConnectAccountsActivity for an unconnected network); a campaign shared on every network it
 * offers shows as shared.
 */
class CampaignAdapter(
    private val fragment: SocialCampaignFragment,
    private val campaigns: ArrayList<SocialCampaign>?,
    private val activity: FragmentActivity?,
    private val lifecycleOwner: LifecycleOwner,
    private val layoutManager: LinearLayoutManager?,
    private val transparentView: View?,
) : RecyclerView.Adapter<CampaignAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val description: TextView = view.findViewById(R.id.campaignDescription)
        val url: TextView = view.findViewById(R.id.campaignUrl)
        val share: Button = view.findViewById(R.id.campaignShareButton)
    }

    /**
     * A null list counts as empty, so no rows are shown instead of failing.
     */
    override fun getItemCount(): Int = campaigns?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.sf_social_campaign_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The list is taken as non-null here because getItemCount gives 0 for a null list, and
        // RecyclerView binds no rows at a count of 0.
        val item = campaigns!![position]
        holder.description.text = item.description
        holder.url.text = item.url
        // An empty or null url hides the link line with GONE, so the row leaves no blank space for
        // it.
        holder.url.visibility = if (item.url.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The offered networks are the non-null ones among facebook, twitter and linkedin. With no
        // networks object the list is empty. For example, facebook and linkedin set with twitter
        // null gives two entries.
        val offered = item.networks?.let { listOfNotNull(it.facebook, it.twitter, it.linkedin) }.orEmpty()
        // At least one network must be offered and every offered one must have hasShared. With
        // facebook shared and linkedin not, this is false.
        val shared = offered.isNotEmpty() && offered.all { it.hasShared }
        holder.share.setText(if (shared) R.string.social_campaign_shared else R.string.social_campaign_share)
        // The button is disabled both when no network is offered and when all offered ones are
        // already shared.
        holder.share.isEnabled = offered.isNotEmpty() && !shared
        holder.share.setOnClickListener {
            val context = activity ?: return@setOnClickListener
            // The position is read at click time rather than captured at bind, so it follows item
            // moves. NO_POSITION means the row is no longer bound to a list item.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val campaign = campaigns[index]
            // A network still to share on whose account is not connected is connected first (ConnectAccountsActivity).
            val unconnected = campaign.networks?.let { n ->
                listOfNotNull(n.twitter?.takeIf { !it.hasShared && !SettingsStore.getHasConnectedTwitterAccount() }?.let { "twitter" },
                    n.linkedin?.takeIf { !it.hasShared && !SettingsStore.getHasConnectedLinkedinAccount() }?.let { "linkedin" })
            }?.firstOrNull()
            // Only twitter and linkedin are checked for a connected account, so facebook never
            // goes through the connect screen. Twitter is picked first when both need connecting,
            // and this tap ends on the connect screen without sharing.
            if (unconnected != null) {
                fragment.startActivity(Intent(context, ConnectAccountsActivity::class.java).putExtra("shareTo", unconnected))
                return@setOnClickListener
            }
            // The whole campaign goes to the share screen as Gson JSON, together with its id and
            // the adapter position. The position can then come back with the result.
            val intent = Intent(context, ShareCampaignActivity::class.java)
                .putExtra("key", campaign.campaignId)
                .putExtra("sharedData", Gson().toJson(campaign))
                .putExtra("itemPosition", index)
            fragment.startActivityForResult(intent, fragment.SHARE_REQUEST_CODE)
        }
    }
}
