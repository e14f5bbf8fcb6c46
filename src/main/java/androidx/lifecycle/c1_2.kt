/*
 * Sends a LiveData reply to the screen that kind names. Kind 4 fills the social campaign list page
 * by page. Kinds 8 and 19 store the active alerts for two alert activities and then let them route
 * on. Any other kind throws. Each handler first turns off the screen's loading indicators, so they
 * stop even when the reply failed.
 */
package androidx.lifecycle

import android.view.View
import app.campaign.SocialCampaign
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignFragment
import com.simpplr.cb.softbanksbgi.R
import resource.Success

/**
 * Observer of a screen's list replies; [kind] 4: a page of SocialCampaignFragment's campaigns
 * ({"result":{"listOfItems":[...],"nextPageToken":n}}, no token on the last page).
 */
class c1_2(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> showCampaigns(target as SocialCampaignFragment, value)
            8 -> showAlerts(target as com.oblalin.aurora.sfcore.utils.AlertNotificationActivity, value)
            19 -> showAlerts(target as com.oblalin.aurora.zeus.utils.AlertNotificationActivity, value)
            else -> throw IllegalArgumentException("c1_2 kind $kind")
        }
    }

    private fun showCampaigns(fragment: SocialCampaignFragment, reply: Any?) {
        fragment.hideSkeleton()
        fragment.swipeRefreshLayout?.isRefreshing = false
        // With no campaign list there is nothing to fill, but the skeleton and refresh spinner
        // have already been stopped above.
        val campaigns = fragment.campaigns ?: return
        // Anything other than a Success holding a JSON string with a "result" object counts as a
        // failed load. That includes malformed JSON and a non-string payload, since those throw
        // RuntimeExceptions.
        val result = try {
            (reply as? Success<*>)?.data?.let { JsonParser.parseString(it as String).asJsonObject.getAsJsonObject("result") }
        } catch (e: RuntimeException) {
            null
        }
        val failed = result == null
        if (!failed) {
            // The list is replaced on a pull-to-refresh or while the token is 0. Otherwise the
            // page is appended: for example, with token 20 and no refresh, the items are added
            // after the existing ones.
            if (fragment.isRefreshing || fragment.nextPageToken == 0) campaigns.clear()
            val gson = Gson()
            result!!.getAsJsonArray("listOfItems")?.forEach { campaigns.add(gson.fromJson(it, SocialCampaign::class.java)) }
            val next = result.get("nextPageToken")
            // A missing or JSON-null nextPageToken stops further loads and leaves the stored token
            // as it was. {"nextPageToken":40} enables more loads and stores 40.
            fragment.canLoadMore = next != null && !next.isJsonNull
            if (fragment.canLoadMore) fragment.nextPageToken = next.asInt
        } else {
            // After a failure, canLoadMore stays true and the token is unchanged.
            fragment.canLoadMore = true
        }
        fragment.isRefreshing = false
        fragment.isFirstLoad = false
        fragment.campaignAdapter?.notifyDataSetChanged()
        // The empty views show whenever the list is empty. Their text says whether the last load
        // failed or simply returned nothing.
        val empty = campaigns.isEmpty()
        fragment.noDataLayout?.visibility = if (empty) View.VISIBLE else View.GONE
        fragment.noResultsTextView?.visibility = if (empty) View.VISIBLE else View.GONE
        fragment.noResultsTextView?.setText(if (failed) R.string.social_campaign_load_failed else R.string.social_campaign_empty)
    }

    /** Kind 8: the b1 alert screen's active alerts (a failed call counts as none); the screen then routes on. */
    private fun showAlerts(activity: com.oblalin.aurora.sfcore.utils.AlertNotificationActivity, reply: Any?) {
        activity.setLoading(false)
        // A reply of another type, or a null result or list, stores an empty list.
        app.settings.SettingsStore.getInstance().alertItems = (reply as? app.content.ContentListingResponse)?.result?.listOfItems.orEmpty()
        activity.routeAfterSplash()
    }

    /** Kind 19: the b2 alert screen's active alerts ({"result":{"listOfItems":[...]}}; a failed call counts as none); the screen then routes on. */
    private fun showAlerts(activity: com.oblalin.aurora.zeus.utils.AlertNotificationActivity, reply: Any?) {
        activity.showProgress(false)
        // Any failure here is caught and stores an empty list: a reply that is not a Success, bad
        // JSON, or a missing result.
        app.settings.SettingsStore.getInstance().alertItems = runCatching {
            Gson().fromJson((reply as Success<*>).data as String, app.alerts.HomeResponse::class.java).result.listOfItems
        }.getOrNull().orEmpty()
        // Routing runs after alertItems is set, whichever way the parse went.
        activity.navigateAfterAlert()
    }
}
