package preferences

/** The session and settings store, as the content detail screens name it. */
typealias SharedPreferencesManager = app.settings.SettingsStore
