package com.oblalin.aurora.sfcore.notification.handlers

/** What a content screen's host asks of it: the toolbar's back tap and turning pull-to-refresh on or off. */
interface ContentOnClick {
    fun onBackTap()
    fun setPullToRefresh(value: Boolean)
}
