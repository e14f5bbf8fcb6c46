package events

/** Sent when a must-read content was marked read ([isRead]) on its detail screen: [contentId] is its id. */
class MustReadEvent(var contentId: String? = null, var isRead: Boolean = false)
