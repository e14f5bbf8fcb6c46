package app.dispatch

import com.google.android.material.tabs.TabLayout

/** Gives the tab its title as the description that accessibility services read. */
fun TabLayout.setTabTitle(tab: TabLayout.Tab, title: String) {
    tab.contentDescription = title
}
