package com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.api.ContentRepository
import app.callbacks.ResponseCallback
import app.campaign.SocialCampaign
import com.google.gson.Gson
import retrofit2.Call

/**
 * Shares a social campaign (extra "sharedData", at "itemPosition" in the feed). While the share is
 * recorded [shareProgressView] shows; the reply marks each network shared or failed, and
 * [handleShareIntent] then opens the network's share and returns the outcome to the feed.
 */
open class ShareCampaignActivity : AppCompatActivity() {
    var isTwitterSelected = false
    var isLinkedInSelected = false
    var isFacebookSelected = false
    var isTwitterFailed = false
    var isLinkedInFailed = false
    var isFacebookFailed = false
    var shareProgressView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareProgressView = ProgressBar(this).also { setContentView(it) }
        val campaign = Gson().fromJson(intent.getStringExtra("sharedData"), SocialCampaign::class.java)
        // The networks the campaign offers and the user has not shared it on yet: the share records them.
        val networks = campaign.networks
        val codes = listOfNotNull(networks?.twitter?.takeIf { !it.hasShared }?.let { "tw" },
            networks?.linkedin?.takeIf { !it.hasShared }?.let { "ln" }, networks?.facebook?.takeIf { !it.hasShared }?.let { "fb" })
        val shareIntent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, listOfNotNull(campaign.description, campaign.url).joinToString(" "))
        val body = java.util.WeakHashMap<String, Any>().apply { put("networks", codes) }
        (ContentRepository.instance.api.shareCampaign(campaign.campaignId, body) as Call<Any>)
            .enqueue(ResponseCallback(9, this, codes, shareIntent))
    }

    companion object {
        /** Opens the share [intent] when there is one and hands the networks' outcome back to the caller. */
        @JvmStatic
        fun handleShareIntent(activity: ShareCampaignActivity, intent: Intent?) {
            if (intent != null && intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
            // The feed reads shared_to_* to tell the user whether the campaign went out anywhere; the
        // campaigns list also reads the campaign's key and isSharedSuccessful (200 when no network failed).
            val result = Intent().putExtra("itemPosition", activity.intent.getIntExtra("itemPosition", -1))
                .putExtra("shared_to_twitter", activity.isTwitterSelected && !activity.isTwitterFailed)
                .putExtra("shared_to_linkedin", activity.isLinkedInSelected && !activity.isLinkedInFailed)
                .putExtra("shared_to_facebook", activity.isFacebookSelected && !activity.isFacebookFailed)
                .putExtra("key", activity.intent.getStringExtra("key"))
                .putExtra("isSharedSuccessful", if (activity.isTwitterFailed || activity.isLinkedInFailed || activity.isFacebookFailed) 0 else 200)
            activity.setResult(Activity.RESULT_OK, result)
            activity.finish()
        }
    }
}
