package seemore

/** The "see more" text helper (collapsed HTML text, links, the composer's link inserts), under the name this code uses. */
typealias SeeMoreHelper = app.feed.ExpandableTextHelper
