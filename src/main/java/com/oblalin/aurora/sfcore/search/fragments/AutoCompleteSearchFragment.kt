package com.oblalin.aurora.sfcore.search.fragments

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** The search screen's suggestions as the user types (b1); its view model comes through ContentTabLazyProvider kind 23. */
class AutoCompleteSearchFragment : BaseFragment()
