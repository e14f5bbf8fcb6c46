package app.ui

import com.google.gson.JsonObject

/** A written text and the ids of the people it mentions as the JSON body the Q&A posts take (as the answer's: text and mentions). */
object MentionFormatter {
    @JvmStatic
    fun format(text: String, mentionedIds: List<String>): String = JsonObject().apply {
        addProperty("text", text)
        add("mentions", com.google.gson.Gson().toJsonTree(mentionedIds))
    }.toString()
}
