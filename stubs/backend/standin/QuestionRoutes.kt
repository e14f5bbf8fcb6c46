package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Questions on the stand-in backend (qna/v1): the search for questions like a term (any of its words
 * of four letters or more in the title) and asking a new one, kept with the stored questions
 * ("searchQuestions", which the global search also reads).
 */
internal fun StandInBackend.questionRoutes() {
    fun questions() = data.getAsJsonArray("searchQuestions") ?: JsonArray().also { data.add("searchQuestions", it) }
    fun success(result: JsonObject) = StandInBackend.Reply(200, JsonObject().apply {
        addProperty("status", "success")
        add("result", result)
    })

    route("POST qna/v1/question/search/listing") { call ->
        val words = call.json["term"]?.asString.orEmpty().split(Regex("\\W+")).filter { it.length >= 4 }
        val found = questions().map { it.asJsonObject }
            .filter { q -> words.any { q["title"].asString.contains(it, ignoreCase = true) } }
        success(JsonObject().apply {
            add("listOfItems", JsonArray().apply { found.forEach { add(it) } })
            add("nextPageToken", null)
        })
    }
    route("POST qna/v1/question/new") { call ->
        val title = call.json["title"]?.asString.orEmpty().trim()
        if (title.isEmpty()) return@route StandInBackend.Reply(400, StandInBackend.error("title is required"))
        val question = JsonObject().apply {
            addProperty("id", "q${questions().size() + 1}")
            addProperty("title", title)
            add("siteId", call.json["siteId"])
            add("body", call.json["body"])
            add("listOfFiles", call.json["listOfFiles"])
        }
        questions().add(question)
        success(question)
    }
}
