package y4

/** The survey component's list mapping module: the app's item list mapper. */
typealias ItemListMapper = app.mappers.ItemListMapper
