package externalsearch

/** One autocomplete suggestion of the global search. */
class AutoCompleteSuggestion
