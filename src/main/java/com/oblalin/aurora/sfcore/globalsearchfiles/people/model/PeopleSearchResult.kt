package com.oblalin.aurora.sfcore.globalsearchfiles.people.model

/** People hits of the global search. */
class PeopleSearchResult {
    var listOfItems: ArrayList<com.oblalin.aurora.commons.model.people.PeopleItem>? = null
    var nextPageToken: String? = null
    var totalRecords: Int? = null
}
