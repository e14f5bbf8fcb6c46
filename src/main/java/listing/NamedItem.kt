package listing

/** A list entry sorted by its name. */
class NamedItem(var name: String? = null)
