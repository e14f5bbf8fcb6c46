package session

/** The b1 session store: the same store, members and scheme as the b2 one, so both are one class. */
typealias SessionManager = app.settings.SettingsStore
