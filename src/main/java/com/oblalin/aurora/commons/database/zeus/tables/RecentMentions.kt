package com.oblalin.aurora.commons.database.zeus.tables

/** A person, site or topic mentioned lately (b2), offered first when mentioning. */
class RecentMentions(var name: String = "")
