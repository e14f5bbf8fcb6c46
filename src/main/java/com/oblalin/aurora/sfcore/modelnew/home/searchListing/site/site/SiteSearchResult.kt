package com.oblalin.aurora.sfcore.modelnew.home.searchListing.site.site

/** Site hits of the global search. */
class SiteSearchResult
