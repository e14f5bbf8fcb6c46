package com.oblalin.aurora.zeus.navigation_drawer.Feed

import android.os.Bundle
import app.dialogs.FeedEntryPoint
import com.oblalin.aurora.zeus.utils.BaseFragment

/** The feed tab of the bottom bar (b2): the posts of a site, a content's comments or the home feed ([FeedEntryPoint]). */
class FeedFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(siteId: String?, contentId: String?, entryPoint: FeedEntryPoint, siteObject: String?, searchTerm: String?, accessType: String?) =
            FeedFragment().apply {
                arguments = Bundle().apply {
                    putString("siteIds", siteId)
                    putString("contentId", contentId)
                    putSerializable("feedComingfrom", entryPoint)
                    putString("siteobject", siteObject)
                    putString("searchTerm", searchTerm)
                    putString("originalSiteId", accessType)
                }
            }
    }
}
