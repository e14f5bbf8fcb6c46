package com.oblalin.aurora.commons.database.core.tables

import java.util.Date

/** A person or site mentioned lately, offered first when mentioning; privateFlag 1 private, -1 public. */
class RecentMentions {
    var mentionId: String? = null
    var peopleId: String? = null
    var name: String? = null
    var url: String? = null
    var img: String? = null
    var type: String? = null
    var date: Date? = null
    var privateFlag: Int = 0
}
