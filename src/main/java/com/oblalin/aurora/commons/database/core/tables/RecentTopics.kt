package com.oblalin.aurora.commons.database.core.tables

import java.util.Date

/** A topic mentioned lately, offered first when mentioning a topic. */
class RecentTopics {
    var topicId: String? = null
    var sfUserId: String? = null
    var name: String? = null
    var url: String? = null
    var img: String? = null
    var type: String? = null
    var date: Date? = null
}
