package com.oblalin.aurora.zeus.notification.fragment

/** The b2 notifications: the same screen as b1's. */
class NotificationFragment : com.oblalin.aurora.sfcore.notification.fragment.NotificationFragment()
