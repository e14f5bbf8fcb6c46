package com.oblalin.aurora.sfcore.modelnew.home

import app.content.ContentListing

/** The home's cached copy: the last content listing shown. */
class HomeCacheModel {
    var listingData: ContentListing? = null
}
