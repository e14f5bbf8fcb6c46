package com.oblalin.aurora.sfcore.navigation_drawer.links

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** The links screen (b1); its view model comes through ContentTabLazyProvider kind 1. */
class LinksFragment : BaseFragment()
