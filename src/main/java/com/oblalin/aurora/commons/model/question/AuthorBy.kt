package com.oblalin.aurora.commons.model.question

/** A person as a report or a block names them: display name and people id. */
class AuthorBy(var name: String? = null, @JvmField var id: String? = null) {
    fun getId(): String? = id
}
