package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import androidx.fragment.app.Fragment
import app.feed.Section
import com.google.gson.Gson
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment

/**
 * Hosts a b1 feed screen on its own: "json" the replies of the post in the "contentdata" extra
 * (with the keyboard when "showKeyboard"), "comment" the comment feed of the content "id" (its
 * site in "siteId", "siteIsBroadcast" limiting who may post).
 */
class FeedBaseActivity : DetailActivity_All() {
    override fun screenFor(contentType: String?): Fragment? = when (contentType) {
        "json" -> ReplyFragment(
            intent.getBooleanExtra("showKeyboard", false), intent.getStringExtra("siteId"),
            Gson().fromJson(intent.getStringExtra("contentdata"), FeedItem::class.java), intent.getStringExtra("originalSiteId"), null
        )
        "comment" -> FeedFragment().also {
            intent.putExtra("feedComingfrom", Section.CONTENT)
            intent.putExtra("contentId", intent.getStringExtra("id"))
            intent.putExtra("siteIds", intent.getStringExtra("siteId"))
            intent.putExtra("siteBroadcast", intent.getBooleanExtra("siteIsBroadcast", false))
            intent.putExtra("contentType", intent.getStringExtra("type"))
        }
        else -> null
    }
}
