package app.navigation.model

/**
 * Data class representing an item in the navigation drawer.
 *
 * @property name The name of the item.
 * @property resId The resource ID associated with the item.
 */
data class NavigationDrawerItem(val name: String, val resId: Int)
