package com.oblalin.aurora.sfcore.show_all.fragment

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** A page category tile shown in full; its view model comes through ContentTabLazyProvider kind 28. */
class PageCategoryShowAllFragment : BaseFragment()
