package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** A site's about page (backend type 2); while it is scrolled, its pull-to-refresh is re-enabled and the drawer host told (DelegatingListener). */
class SitesDashBoardAboutFragment : Fragment() {
    var refreshLayout: SwipeRefreshLayout? = null
}
