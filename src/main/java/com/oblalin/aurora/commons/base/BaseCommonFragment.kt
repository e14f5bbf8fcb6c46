package com.oblalin.aurora.commons.base

import androidx.fragment.app.Fragment

/** Root of the app's fragments: the navigation reloads a shown screen through refeshScreen. */
open class BaseCommonFragment : Fragment() {
    open fun refeshScreen() {}

    open fun clearCachedViews() {}

    open fun clearCaches() {}
}
