package standard

/** Sent when a profile's published content changed: [contentId] is the content. */
class StandardizedEvent(val contentId: String? = null)
