package app.screens

/** Screen names of a post's replies, by where the feed is shown, as the analytics log them. */
enum class ReplyEvent {
    HOME_FEEDREPLY, SITE_FEEDREPLY, CONTENT_FEEDREPLY
}
