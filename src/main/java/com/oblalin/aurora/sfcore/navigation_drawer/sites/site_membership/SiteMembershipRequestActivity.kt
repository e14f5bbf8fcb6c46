package com.oblalin.aurora.sfcore.navigation_drawer.sites.site_membership

import com.oblalin.aurora.sfcore.NetworkActivity

/** A site's membership requests (b1); its view model comes through ContentTabLazyProvider kind 4. */
class SiteMembershipRequestActivity : NetworkActivity()
