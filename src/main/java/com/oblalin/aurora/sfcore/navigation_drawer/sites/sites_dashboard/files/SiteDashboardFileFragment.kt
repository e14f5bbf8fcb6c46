package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.files

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** A site dashboard's files tab (b1); its view model comes through ContentTabLazyProvider kind 6. */
class SiteDashboardFileFragment : BaseFragment()
