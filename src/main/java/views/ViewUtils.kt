package views

/** The shared visibility helpers under the name the b2 home uses. */
typealias ViewUtils = app.feed.ViewUtils
