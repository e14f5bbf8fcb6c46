package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import androidx.fragment.app.Fragment
import com.oblalin.aurora.zeus.navigation_drawer.Search.SearchFragment

/** Hosts the b2 search results ("SearchDetail", or "SeachDetail" from links) for the "searchString" extra. */
open class SearchDetailBase_Activity : DetailActivity_All() {
    override fun screenFor(contentType: String?): Fragment? =
        if (contentType == "SearchDetail" || contentType == "SeachDetail") SearchFragment() else null
}
