package com.oblalin.aurora.sfcore.show_all.fragment

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** A home tile's contents shown in full ("type", "siteId", "filter", "data"); its view model comes through ContentTabLazyProvider kind 24. */
class ContentFragment : BaseFragment()
