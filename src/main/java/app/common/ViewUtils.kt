package app.common

/** The shared visibility helpers under the name the drawer uses. */
typealias ViewUtils = app.feed.ViewUtils
