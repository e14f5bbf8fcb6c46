package com.oblalin.aurora.sfcore.show_all.fragment

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** A page listing tile shown in full; its view model comes through ContentTabLazyProvider kind 29. */
class PageListingFragment : BaseFragment()
