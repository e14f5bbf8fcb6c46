package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.settings.SettingsStore
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.ExternalFileFragment
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.externalFile.model.ExternalFileData
import com.simpplr.cb.softbanksbgi.R

/**
 * Hosts a b1 detail screen (content, profile, file) in its container; the screen shown at start is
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

    /** The screen for [contentType] (content by its contentId extra; a profile: the "peopleId" extra's, else the signed-in user's), or null when this host has none for it. */
    open fun screenFor(contentType: String?): Fragment? = when (contentType) {
        "SelfProfile", "OtherProfile" -> ProfileFragmentNew().also {
            intent.putExtra("profileId", intent.getStringExtra("peopleId").takeUnless { id -> id.isNullOrEmpty() } ?: SettingsStore.getPeopleId())
        }
        "PageDetail", "BlogDetail", "AlbumDetail" -> PageDetailFragment()
        "EventDetail" -> EventDetailFragment()
        "SiteDashboard" -> com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SiteDashboardBaseFragment()
        "FileDetail" -> ExternalFileFragment().also { intent.putExtra("data", fileData(intent)) }
        else -> null
    }

    /** The shown file's pull to refresh loads it again; a refused download token leaves its no-data state. */
    override fun requestFile(showLoader: Boolean) = reloadFile(this, showLoader)

    companion object {
        /** The file a file's detail shows, from the extras QuestionDetailActivity.fileClicked sends: "externalfileid" (else "fileid"), its provider ("context") and its kind ("type"). */
        @JvmStatic
        fun fileData(intent: Intent) = ExternalFileData(intent.getStringExtra("externalfileid") ?: intent.getStringExtra("fileid"),
            intent.getStringExtra("context").orEmpty(), intent.getStringExtra("type"), null)

        /** Opens the detail of the file [id] kept in [store] (its provider), of kind [type], with the extras QuestionDetailActivity.fileClicked sends. */
        @JvmStatic
        fun fileDetail(context: android.content.Context, id: String?, store: String?, type: String?): Intent = Intent(context, DetailActivity_All::class.java)
            .putExtra("contentType", "FileDetail").putExtra("fileid", id).putExtra("externalfileid", id).putExtra("context", store).putExtra("type", type).putExtra("location", "")

        /** Loads the file shown in [host]'s container again when the user pulled ([showLoader]). */
        @JvmStatic
        fun reloadFile(host: androidx.fragment.app.FragmentActivity, showLoader: Boolean) {
            if (showLoader) (host.supportFragmentManager.findFragmentById(R.id.container_layout) as? ExternalFileFragment)?.let { it.loadFileData(it.externalFileData) }
        }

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
