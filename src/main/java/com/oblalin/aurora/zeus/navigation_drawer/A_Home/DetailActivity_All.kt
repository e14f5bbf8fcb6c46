package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.settings.SettingsStore
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.ExternalFileFragment
import com.simpplr.cb.softbanksbgi.R

/**
 * Hosts a b2 detail screen (content, profile, file) in its container; the screen shown at start is
 * the one [screenFor] gives for the "contentType" extra, with the extras as its arguments.
 */
open class DetailActivity_All : BaseActivity(), ExternalFileFragment.FileRequest {
    /** The manager of the hosted screens, whose back stack the detail screens watch. */
    val detailFragmentManager: FragmentManager?
        get() = supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // a file's detail asks this host for its file again (restored ones too)
        supportFragmentManager.addFragmentOnAttachListener { _, f -> (f as? ExternalFileFragment)?.fileRequest = this }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_host)
        if (savedInstanceState == null) {
            screenFor(intent.getStringExtra("contentType"))?.let {
                it.arguments = intent.extras
                supportFragmentManager.beginTransaction().replace(R.id.container_layout, it).commit()
            }
        }
    }

    /** The screen for [contentType] (content by its contentId extra, through the one content detail screens both backends share; a profile: the "peopleId" extra's, else the signed-in user's), or null when this host has none for it. */
    open fun screenFor(contentType: String?): Fragment? = when (contentType) {
        "SelfProfile", "OtherProfile" -> ProfileFragmentNew().also {
            intent.putExtra("profileId", intent.getStringExtra("peopleId").takeUnless { id -> id.isNullOrEmpty() } ?: SettingsStore.getPeopleId())
        }
        "PageDetail", "BlogDetail", "AlbumDetail" -> PageDetailFragment()
        "EventDetail" -> EventDetailFragment()
        "FileDetail" -> ExternalFileFragment().also { intent.putExtra("data", com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All.fileData(intent)) }
        else -> null
    }

    /** The shown file's pull to refresh loads it again; a refused download token leaves its no-data state. */
    override fun requestFile(showLoader: Boolean) = com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All.reloadFile(this, showLoader)
}
