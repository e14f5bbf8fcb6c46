package com.oblalin.aurora.sfcore.notification.handlers

/** The notification list's host: a tap on the notification [item] at [position] opens what it is about. */
interface NavigationOnClick {
    fun onNotificationClick(item: Any, position: Int)
}
