package app.navigation.model

/**
 * Data class representing a footer view.
 *
 * @property name The name of the footer view.
 */
data class NavigationFooterView(val name: String)
