package com.oblalin.aurora.sfcore.globalsearchfiles.people

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** The global search's people tab (b1); its view model comes through x0_2 kind 22. */
class GlobalSearchPeopleFragment : BaseFragment()
