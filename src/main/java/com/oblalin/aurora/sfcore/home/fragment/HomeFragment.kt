package com.oblalin.aurora.sfcore.home.fragment

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** The home tab of the bottom bar (b1; "siteId": the site's home, "" the global one). */
class HomeFragment : BaseFragment()
