package com.oblalin.aurora.commons.navigation_drawer.adapter

/** What the drawer's rows (b2) ask of their screen: open the item of icon [resId], a footer link, or the user's profile. */
interface NavigateListner {
    fun onNavigationItemClick(resId: Int)

    fun onFooterClick(name: String)

    fun onProfileClick()
}
