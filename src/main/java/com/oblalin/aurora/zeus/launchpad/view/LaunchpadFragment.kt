package com.oblalin.aurora.zeus.launchpad.view

import com.oblalin.aurora.zeus.utils.BaseFragment

/** The side menu's launchpad (b2). */
class LaunchpadFragment : BaseFragment()
