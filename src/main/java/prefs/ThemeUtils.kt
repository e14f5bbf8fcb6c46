package prefs

/** The signed-in session's stored values (tokens, client, URLs): the settings store. */
typealias ThemeUtils = app.settings.SettingsStore
