package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import androidx.fragment.app.Fragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout.SitesDashBoardAboutFragment

/** Hosts the b2 site screens (a site link's or a site card's "SiteRequest": the site's about page); ContentRepository closes it when the user lacks access to the site. */
open class SiteDetailBase_Activity : DetailActivity_All() {
    override fun screenFor(contentType: String?): Fragment? =
        if (contentType == "SiteRequest") SitesDashBoardAboutFragment() else super.screenFor(contentType)
}
