package com.oblalin.aurora.sfcore.navigation_drawer.apps

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** The side menu's apps (b1); its view model comes through x0_2's last case. */
class AppsFragment : BaseFragment()
