package confluence

/** Confluence hits of the global search. */
class ConfluenceSearchResult
