package app.navigation.model

/** A gap of [height] pixels between the drawer's items and its footer. */
data class NavigationSpacer(val height: Int)
