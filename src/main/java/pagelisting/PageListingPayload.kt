package pagelisting

import com.oblalin.aurora.commons.database.core.tables.ContentEntity

/** A page of a site's pages in one category (b1): the pages and the token of the next page. */
class PageListingPayload {
    var listOfItems: List<ContentEntity?>? = null
    var blogNextPageToken: String? = null
}
