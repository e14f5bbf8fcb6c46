package com.oblalin.aurora.sfcore.favourites

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** The side menu's favourites screen (b1). */
class FavouriteBaseFragment : BaseFragment()
