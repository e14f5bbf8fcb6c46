package app.screens

/** Screen names of the feed as the analytics log them. */
@Suppress("EnumEntryName")
enum class ScreenEvent {
    CONTENT_FEEDVIEW, HOME_FEEDVIEW, event_favorite_feed, event_search_feed
}
