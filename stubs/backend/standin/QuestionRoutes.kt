package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Questions on the stand-in backend (qna/v1): the search for questions like a term (any of its words
 * of four letters or more in the title) and asking a new one, kept with the stored questions
 * ("searchQuestions", which the global search also reads); a question's page with its answers
 * ("questionAnswers") by page, newest or most voted first, and answering it.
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
    fun answers() = data.getAsJsonArray("questionAnswers") ?: JsonArray().also { data.add("questionAnswers", it) }
    fun question(id: String) = questions().map { it.asJsonObject }.firstOrNull { it["id"].asString.equals(id, true) }

    route("GET qna/v1/question/{id}/view") { call ->
        question(call.segments[3])?.let { success(it) }
            ?: StandInBackend.Reply(404, StandInBackend.error("no such question"))
    }
    route("POST qna/v1/answer/search/listing") { call ->
        val id = call.json["questionId"]?.asString ?: return@route StandInBackend.Reply(400, StandInBackend.error("questionId is required"))
        val key = if (call.json["sortBy"]?.asString == "mostVotes") "votes" else "createdAt"
        val all = answers().map { it.asJsonObject }.filter { it["questionId"].asString.equals(id, true) }
            .sortedByDescending { it[key]?.asLong ?: 0L }
        val from = call.json["nextPageToken"]?.takeUnless { it.isJsonNull }?.asString?.toIntOrNull() ?: 0
        val size = call.json["size"]?.asInt ?: 16
        success(JsonObject().apply {
            add("listOfItems", JsonArray().apply { all.drop(from).take(size).forEach { add(it) } })
            addProperty("nextPageToken", (from + size).takeIf { it < all.size }?.toString())
        })
    }
    route("POST qna/v1/answer/new") { call ->
        val id = call.json["questionId"]?.asString.orEmpty()
        if (question(id) == null) return@route StandInBackend.Reply(404, StandInBackend.error("no such question"))
        val text = call.json["body"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("text")?.asString.orEmpty().trim()
        val files = call.json["listOfFiles"]?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        if (text.isEmpty() && files.size() == 0) return@route StandInBackend.Reply(400, StandInBackend.error("an answer needs text or files"))
        val answer = JsonObject().apply {
            addProperty("id", "a${answers().size() + 1}")
            addProperty("questionId", id)
            addProperty("body", text)
            add("listOfFiles", files)
            addProperty("authorId", user(call)?.get("id")?.asString)
            addProperty("createdAt", System.currentTimeMillis())
        }
        answers().add(answer)
        success(answer)
    }
}
