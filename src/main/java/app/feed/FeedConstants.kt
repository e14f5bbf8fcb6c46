package app.feed

/** Keys of the feed's stored settings. */
object FeedConstants {
    /** The stored feed type ("timeline", "timeline_comment", ...). */
    const val FEED_TYPE = "feedType"
}
