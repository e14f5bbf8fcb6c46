package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.settings.SettingsStore
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.simpplr.cb.softbanksbgi.R

/**
 * Hosts a b1 detail screen (content, profile, file) in its container; the screen shown at start is
 * the one [screenFor] gives for the "contentType" extra, with the extras as its arguments.
 */
open class DetailActivity_All : BaseActivity() {
    /** The manager of the hosted screens, whose back stack the detail screens watch. */
    val detailFragmentManager: FragmentManager?
        get() = supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_host)
        if (savedInstanceState == null) {
            screenFor(intent.getStringExtra("contentType"))?.let {
                it.arguments = intent.extras
                supportFragmentManager.beginTransaction().replace(R.id.container_layout, it).commit()
            }
        }
    }

    /** The screen for [contentType] (content by its contentId extra; a profile: the "peopleId" extra's, else the signed-in user's), or null when this host has none for it. */
    open fun screenFor(contentType: String?): Fragment? = when (contentType) {
        "SelfProfile", "OtherProfile" -> ProfileFragmentNew().also {
            intent.putExtra("profileId", intent.getStringExtra("peopleId").takeUnless { id -> id.isNullOrEmpty() } ?: SettingsStore.getPeopleId())
        }
        "PageDetail", "BlogDetail", "AlbumDetail" -> PageDetailFragment()
        "EventDetail" -> EventDetailFragment()
        "SiteDashboard" -> com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SiteDashboardBaseFragment()
        else -> null
    }

    companion object {
        /** The detail screen ("contentType" extra) for a content's type, ignoring case: an event, album, page or blog post; "" for any other. */
        @JvmStatic
        fun contentTypeOf(type: String?): String = when {
            type.equals("event", true) -> "EventDetail"
            type.equals("album", true) -> "AlbumDetail"
            type.equals("page", true) -> "PageDetail"
            type.equals("blogpost", true) || type.equals("blog_post", true) -> "BlogDetail"
            else -> ""
        }
    }
}
