package com.oblalin.aurora.zeus.notification.fragment

import com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.SiteMembershipRequestActivity

/** The b2 notifications: the same screen as b1's, a membership request opening b2's request screen. */
class NotificationFragment : com.oblalin.aurora.sfcore.notification.fragment.NotificationFragment() {
    override val membershipRequestScreen: Class<*> = SiteMembershipRequestActivity::class.java
}
