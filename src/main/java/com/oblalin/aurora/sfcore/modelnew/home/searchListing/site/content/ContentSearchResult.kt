package com.oblalin.aurora.sfcore.modelnew.home.searchListing.site.content

/** Content hits of the global search. */
class ContentSearchResult
