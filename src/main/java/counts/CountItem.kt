package counts

/** A list entry with a count, sorted by it (highest first). */
class CountItem(var count: Int? = null)
