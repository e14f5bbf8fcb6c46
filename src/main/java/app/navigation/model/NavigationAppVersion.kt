package app.navigation.model

/**
 * Model class to hold the app version and version code.
 */
data class NavigationAppVersion(
    val versionName: String = "4.80.00",
    val versionCode: Int = 480000
)
