package com.oblalin.aurora.commons.database.core.tables

/** A search the user made, or an item opened from search results, kept to offer again. */
class Recent_search(
    var title: String? = null,
    /** "site", "BlogPost", "Album", "native_video", "Page", "Question", "People" or "text". */
    var type: String = "text",
    var img: String? = null,
    var time: Long = 0,
)
