package com.oblalin.aurora.commons.database.core.tables

/** An awareness check's progress kept on the device: the content, the participation (answers) as JSON and the question reached. */
class PelraDexEntity(
    var contentId: String = "",
    var participationJson: String? = null,
    var questionIndex: Int = 0,
)
