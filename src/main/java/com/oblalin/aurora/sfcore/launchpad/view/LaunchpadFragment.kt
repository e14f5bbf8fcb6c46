package com.oblalin.aurora.sfcore.launchpad.view

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** The side menu's launchpad (b1); its view model comes through x0_2 kind 25. */
class LaunchpadFragment : BaseFragment()
