package com.oblalin.aurora.zeus.favourites

import com.oblalin.aurora.zeus.utils.BaseFragment

/** The side menu's favourites screen (b2). */
class FavouriteBaseFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = FavouriteBaseFragment()
    }
}
