package app.content

/** A content listing reply, under the name the profile loaders use. */
typealias ContentListingResponse = app.listing.ContentListingResponse
