package com.oblalin.aurora.sfcore.navigation_drawer.A_Home.adapter

/** What the drawer's rows (b1) ask of their screen: open the item [name] of icon [resId], a footer link, or the user's profile. */
interface NavigateListner {
    fun onNavigationItemClick(name: String, resId: Int)

    fun onFooterClick(name: String)

    fun onProfileClick()
}
