package com.oblalin.aurora.sfcore.navigation_drawer.Events

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** The side menu's events screen (b1). */
class Events_Activity : BaseFragment()
