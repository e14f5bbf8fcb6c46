package app.theme

/** The signed-in session's stored values and branding: the settings store. */
typealias ThemeUtils = app.settings.SettingsStore
