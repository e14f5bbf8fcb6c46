package com.oblalin.aurora.sfcore.views

/** Receives the mention or topic the user picked from the suggestions. */
interface MentionClickListener<T> {
    fun setSelectedMention(data: T)
}
