package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import androidx.fragment.app.Fragment
import com.oblalin.aurora.sfcore.navigation_drawer.Search.SearchDetailFragment

/** Hosts the b1 search results ("SearchDetail", or "SeachDetail" from links) for the "searchString" extra. */
open class SearchDetailBase_Activity : DetailActivity_All() {
    override fun screenFor(contentType: String?): Fragment? =
        if (contentType == "SearchDetail" || contentType == "SeachDetail") SearchDetailFragment() else null
}
