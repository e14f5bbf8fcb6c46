package links

/** Link hits of the global search. */
class LinkSearchResult
