package events

/** Sent when a content was marked unread: [id] is the content's id. */
class ReadUnreadEvent(var id: String? = null)
