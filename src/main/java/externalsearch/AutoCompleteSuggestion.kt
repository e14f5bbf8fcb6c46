package externalsearch

/** One autocomplete suggestion of the global search. */
class AutoCompleteSuggestion {
    var title: String? = null
    var type: String? = null
    var id: String? = null
}
