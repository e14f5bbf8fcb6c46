package shared

// Process-wide UI state: whether the system is in night mode, and whether that theme was already reported.
object SharedUi {
    @JvmField
    var isDarkMode: Boolean = false

    @JvmField
    var themeEventSent: Boolean = false
}
