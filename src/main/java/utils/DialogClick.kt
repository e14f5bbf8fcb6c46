package utils

/** The dialog helper the content detail's RSVP and reject dialogs take: the feed's dialogs (app.feed.FeedDialogs), which the detail fragments hand on. */
typealias DialogClick = app.feed.FeedDialogs
