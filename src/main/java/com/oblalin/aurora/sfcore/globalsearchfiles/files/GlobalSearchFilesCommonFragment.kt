package com.oblalin.aurora.sfcore.globalsearchfiles.files

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** The global search's files tab (b1); its view model comes through x0_2 kind 21. */
class GlobalSearchFilesCommonFragment : BaseFragment()
