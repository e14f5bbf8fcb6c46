package common

/** The app's view and device helpers, as the page detail screen names them. */
typealias Utils = app.feed.AppUtils
