package com.oblalin.aurora.commons.database.core.tables

/** A newsletter viewing heartbeat kept on the device: the newsletter and the heartbeat's data. */
class NewsletterPollingData(
    var newsletterId: String? = null,
    var data: String? = null,
    var time: Long = System.currentTimeMillis(),
)
