package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.view.View
import androidx.fragment.app.Fragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import com.oblalin.aurora.sfcore.siterequest.views.SiteRequestFragment
import com.simpplr.cb.softbanksbgi.R

/** Hosts the b1 site screens (the "SiteRequest" screen) and a site feed's reply screen. */
open class SiteDetailBase_Activity : DetailActivity_All() {
    /** The reply screen that a site feed opened over this host, if any. */
    var replyFragment: ReplyFragment? = null

    override fun screenFor(contentType: String?): Fragment? =
        if (contentType == "SiteRequest") SiteRequestFragment() else null

    /** Keeps [fragment] as the open reply screen and shows the container that holds it. */
    fun showReplyFragment(fragment: ReplyFragment) {
        replyFragment = fragment
        findViewById<View>(R.id.container_layout)?.visibility = View.VISIBLE
    }
}
