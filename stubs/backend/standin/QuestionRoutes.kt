package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Questions on the stand-in backend (qna/v1): the search for questions like a term (any of its words
 * of four letters or more in the title), without a term the listing of all questions (of a site) a page
 * at a time, a content's questions, and asking a new one, kept with the stored questions
 * ("searchQuestions", which the global search also reads); a question's page with its answers
 * ("questionAnswers") by page, newest or most voted first, answering it, voting on answers and
 * deleting one's own question or answer; the answer composer's attachment upload ("uploadedFiles")
 * and its mention look-ups of people, sites and topics ("mentionSites", "mentionTopics").
 */
internal fun StandInBackend.questionRoutes() {
    fun questions() = data.getAsJsonArray("searchQuestions") ?: JsonArray().also { data.add("searchQuestions", it) }
    // The Q&A calls carry the service token (the JWT, or on b2 the access token) of the user they act for.
    fun userId(call: StandInBackend.Call) = user(call)?.get("id")?.asString
    // A post sends its body as an object (text and mentioned ids); pages read it back as the text.
    fun bodyText(call: StandInBackend.Call) = call.json["body"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("text")?.asString.orEmpty().trim()
    fun mentions(call: StandInBackend.Call) = call.json["body"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("mentions")
        ?.takeIf { it.isJsonArray } ?: JsonArray()
    fun success(result: JsonObject) = StandInBackend.Reply(200, JsonObject().apply {
        addProperty("status", "success")
        add("result", result)
    })

    // A page of listed items (questions, mention look-ups).
    fun page(call: StandInBackend.Call, found: List<JsonObject>): StandInBackend.Reply {
        val from = call.json["nextPageToken"]?.takeUnless { it.isJsonNull }?.asString?.toIntOrNull() ?: 0
        val size = call.json["size"]?.asInt ?: 16
        return success(JsonObject().apply {
            add("listOfItems", JsonArray().apply { found.drop(from).take(size).forEach { add(it) } })
            addProperty("nextPageToken", (from + size).takeIf { it < found.size }?.toString())
            addProperty("totalRecords", found.size)
        })
    }
    fun JsonObject.str(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString
    route("POST qna/v1/question/search/listing") { call ->
        val term = call.json["term"]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val words = term.split(Regex("\\W+")).filter { it.length >= 4 }
        val siteId = call.json.str("siteId")
        val found = questions().map { it.asJsonObject }
            .filter { q -> if (term.isBlank()) siteId == null || q.str("siteId") == siteId else words.any { q["title"].asString.contains(it, ignoreCase = true) } }
        page(call, found)
    }
    // a content's questions (its questions tab)
    route("POST qna/v1/question/content-feed/listing") { call ->
        page(call, questions().map { it.asJsonObject }.filter { it.str("contentId") != null && it.str("contentId") == call.json.str("contentId") })
    }
    route("POST qna/v1/question/new") { call ->
        val title = call.json["title"]?.asString.orEmpty().trim()
        if (title.isEmpty()) return@route StandInBackend.Reply(400, StandInBackend.error("title is required"))
        val question = JsonObject().apply {
            addProperty("id", "q${questions().size() + 1}")
            addProperty("title", title)
            add("siteId", call.json["siteId"])
            add("contentId", call.json["contentId"])
            addProperty("body", bodyText(call))
            add("mentions", mentions(call))
            add("listOfFiles", call.json["listOfFiles"])
            addProperty("authorId", userId(call))
        }
        questions().add(question)
        success(question)
    }
    fun answers() = data.getAsJsonArray("questionAnswers") ?: JsonArray().also { data.add("questionAnswers", it) }
    fun uploaded() = data.getAsJsonArray("uploadedFiles") ?: JsonArray().also { data.add("uploadedFiles", it) }
    // An attachment's upload (b1, multipart): each file part is stored with its name and content; the reply is the first.
    route("apex/DataServerRW?FileDataServer&uploadFiles") { call ->
        val boundary = call.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        val parts = if (boundary.isEmpty()) emptyList() else call.body.split("--$boundary").filter { "filename=" in it }
        if (parts.isEmpty()) return@route StandInBackend.Reply(400, StandInBackend.error("no file"))
        val stored = parts.map { part ->
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            JsonObject().apply {
                addProperty("id", "f${uploaded().size() + 1}")
                addProperty("name", Regex("filename=\"([^\"]*)\"").find(part.substringBefore("\r\n\r\n"))?.groupValues?.get(1))
                addProperty("size", content.length)
                addProperty("content", content)
                addProperty("authorId", userId(call))
            }.also { uploaded().add(it) }
        }
        success(stored.first())
    }
    fun voters(answer: JsonObject) = answer.getAsJsonArray("voters") ?: JsonArray().also { answer.add("voters", it) }
    fun answer(id: String) = answers().map { it.asJsonObject }.firstOrNull { it["id"].asString.equals(id, true) }
    /** An answer as the user sees it: its votes, whether they voted, and whether they may delete it (theirs). */
    fun view(answer: JsonObject, call: StandInBackend.Call) = answer.deepCopy().apply {
        val me = userId(call)
        remove("voters")
        addProperty("votes", voters(answer).size())
        addProperty("isVoted", voters(answer).any { it.asString == me })
        addProperty("canDelete", me != null && answer["authorId"]?.takeUnless { it.isJsonNull }?.asString == me)
    }
    fun question(id: String) = questions().map { it.asJsonObject }.firstOrNull { it["id"].asString.equals(id, true) }

    route("GET qna/v1/question/{id}/view") { call ->
        question(call.segments[3])?.let { q -> success(q.deepCopy().apply { addProperty("canDelete", userId(call)?.let { me -> q["authorId"]?.takeUnless { it.isJsonNull }?.asString == me } == true) }) }
            ?: StandInBackend.Reply(404, StandInBackend.error("no such question"))
    }
    route("POST qna/v1/answer/search/listing") { call ->
        val id = call.json["questionId"]?.asString ?: return@route StandInBackend.Reply(400, StandInBackend.error("questionId is required"))
        val votes = call.json["sortBy"]?.asString == "mostVotes"
        val all = answers().map { it.asJsonObject }.filter { it["questionId"].asString.equals(id, true) }
            .sortedWith(compareByDescending<JsonObject> { if (votes) voters(it).size() else 0 }.thenByDescending { it["createdAt"]?.asLong ?: 0L })
        val from = call.json["nextPageToken"]?.takeUnless { it.isJsonNull }?.asString?.toIntOrNull() ?: 0
        val size = call.json["size"]?.asInt ?: 16
        success(JsonObject().apply {
            add("listOfItems", JsonArray().apply { all.drop(from).take(size).forEach { add(view(it, call)) } })
            addProperty("nextPageToken", (from + size).takeIf { it < all.size }?.toString())
        })
    }
    route("POST qna/v1/answer/new") { call ->
        val id = call.json["questionId"]?.asString.orEmpty()
        if (question(id) == null) return@route StandInBackend.Reply(404, StandInBackend.error("no such question"))
        val text = bodyText(call)
        val files = call.json["listOfFiles"]?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        if (files.any { id -> uploaded().none { it.asJsonObject["id"].asString == id.asString } })
            return@route StandInBackend.Reply(400, StandInBackend.error("unknown file"))
        if (text.isEmpty() && files.size() == 0) return@route StandInBackend.Reply(400, StandInBackend.error("an answer needs text or files"))
        val answer = JsonObject().apply {
            addProperty("id", "a${answers().size() + 1}")
            addProperty("questionId", id)
            addProperty("body", text)
            add("mentions", mentions(call))
            add("listOfFiles", files)
            addProperty("authorId", userId(call))
            addProperty("createdAt", System.currentTimeMillis())
        }
        answers().add(answer)
        success(view(answer, call))
    }
    route("GET qna/v1/answer/{id}/view") { call ->
        answer(call.segments[3])?.let { success(view(it, call)) } ?: StandInBackend.Reply(404, StandInBackend.error("no such answer"))
    }
    // A vote per user: "upvote" adds the user's, "downvote" takes it back.
    route("POST qna/v1/answer/{id}/{vote}") { call ->
        val answer = answer(call.segments[3]) ?: return@route StandInBackend.Reply(404, StandInBackend.error("no such answer"))
        val me = userId(call) ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val list = voters(answer)
        when (call.segments[4]) {
            "upvote" -> if (list.none { it.asString == me }) list.add(me)
            "downvote" -> list.firstOrNull { it.asString == me }?.let { list.remove(it) }
            else -> return@route StandInBackend.Reply(400, StandInBackend.error("unknown vote"))
        }
        StandInBackend.Reply(200, JsonObject().apply { addProperty("status", "success"); addProperty("result", call.segments[4]) })
    }
    // Deleting one's own question (with its answers) or answer.
    route("DELETE qna/v1/{type}/{id}/{action}") { call ->
        val (type, id, action) = call.segments.drop(2)
        val item = when (type) { "question" -> question(id); "answer" -> answer(id); else -> null }
            ?: return@route StandInBackend.Reply(404, StandInBackend.error("no such $type"))
        if (action != "delete") return@route StandInBackend.Reply(400, StandInBackend.error("unknown action"))
        if (item["authorId"]?.takeUnless { it.isJsonNull }?.asString != userId(call)) return@route StandInBackend.Reply(403, StandInBackend.error("not yours"))
        if (type == "question") {
            questions().remove(item)
            answers().removeAll { it.asJsonObject["questionId"].asString.equals(id, true) }
        } else answers().remove(item)
        StandInBackend.Reply(200, JsonObject().apply { addProperty("status", "success"); addProperty("result", id) })
    }
    // The composer's mention look-ups (b1): people, sites and topics whose name has the term, a page at a time.
    fun named(key: String, call: StandInBackend.Call) = data.getAsJsonArray(key).map { it.asJsonObject }
        .filter { it["name"].asString.contains(call.json["term"]?.asString.orEmpty().trim(), ignoreCase = true) }
    fun linked(item: JsonObject, kind: String) = item.deepCopy().apply { addProperty("url", "${baseUrl}$kind/${item["id"].asString}") }
    route("apex/DataServerRW?peopledataserver&search") { call ->
        // the home's new hires or people celebrating (HomeRoutes)
        call.json["filter"]?.asString?.let { return@route page(call, homePeople(it)) }
        page(call, named("users", call).map { u ->
            linked(JsonObject().apply { add("id", u["id"]); add("peopleId", u["id"]); add("sfUserId", u["id"]); add("name", u["name"]) }, "people")
        })
    }
    route("apex/DataServerRW?SiteDataServer&search") { call -> page(call, named("mentionSites", call).map { linked(it, "site") }) }
    route("apex/DataServerRW?TopicDataServer&search") { call -> page(call, named("mentionTopics", call).map { linked(it, "topic") }) }
    // b2: the people and sites offered for mentions, which the config sync keeps as recent mentions.
    route("POST v1/feed/mentions/people") { call ->
        page(call, named("users", call).map { u -> JsonObject().apply { add("id", u["id"]); add("name", u["name"]) } })
    }
    route("POST v1/feed/mentions/sites") { call ->
        page(call, named("mentionSites", call).filter { call.json["canAccess"]?.asBoolean != true || it["isPrivate"]?.asBoolean != true })
    }
}
