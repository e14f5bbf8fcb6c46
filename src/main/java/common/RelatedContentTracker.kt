package common

/** Remembers how many related items a detail screen shows, so its list is redrawn only when that changes. */
class RelatedContentTracker {
    var shownCount = -1
}
