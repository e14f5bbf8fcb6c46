package search.network

/** Source of the global search calls that SearchResponseCallback answers. */
class SearchRepository
