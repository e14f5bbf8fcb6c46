package com.oblalin.aurora.sfcore.show_all.fragment

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** A home links tile shown in full; its view model comes through ContentTabLazyProvider kind 25. */
class DynamicLinksTileShowAllFragment : BaseFragment()
