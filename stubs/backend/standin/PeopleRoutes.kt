package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * People on the stand-in backend, over the stored users (data.json) and follows and reports (people.json):
 * a profile (b1 getUserInfo, with whether the caller follows them; getUser likewise), its org chart from the users' managerId,
 * the b2 profile (GET v1/identity/people/{id}), endorsements (listed, endorse and unendorse, people.json), follow and unfollow (ToggleFollowDataServer, both backend types) and reports (AIDataServer);
 * the caller's notifications (people.json) and marking one read;
 * the caller's favourite contents (b2: favourite, unfavourite and the list; b1: the list, AllContentDataServer filter bookmarked; over the contents' bookmarkedBy).
 * The caller is the user of the bearer token; follows and reports need one.
 */
internal fun StandInBackend.peopleRoutes() {
    fun users() = data.getAsJsonArray("users").map { it.asJsonObject }
    fun person(id: String?) = id?.let { users().firstOrNull { u -> u["id"].asString == it || u["sfUserId"]?.asString == it } }
    fun me(call: StandInBackend.Call) = user(call)?.get("id")?.asString
    fun args(call: StandInBackend.Call): JsonObject = (call.query["data"] ?: call.form["data"])
        ?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() } ?: call.json
    fun follows() = data.getAsJsonArray("follows")
    fun following(follower: String?, id: String) = follows().any { it.asJsonObject["follower"].asString == follower && it.asJsonObject["followee"].asString == id }
    fun profile(user: JsonObject, caller: String?) = user.deepCopy().apply {
        addProperty("peopleId", user["id"].asString)
        if (!user.has("sfUserId")) addProperty("sfUserId", user["id"].asString)
        addProperty("isFollowing", following(caller, user["id"].asString))
        addProperty("canFollow", user["id"].asString != caller)
        addProperty("isActive", true)
    }
    fun ok(result: JsonElement?) = StandInBackend.Reply(200, JsonObject().apply { addProperty("status", "success"); add("result", result) })
    fun notFound(id: String?) = StandInBackend.Reply(200, StandInBackend.error("no such person: $id"))

    // b1 getUserInfo, and getUser (the splash's, data {peopleId}: the signed-in user's profile) alike
    for (path in listOf("apex/DataServerRO?peopledataserver&getUserInfo", "apex/DataServerRW?peopledataserver&getUser")) route(path) { call ->
        val ids = args(call)
        val id = (ids["peopleId"] ?: ids["sfUserId"])?.asString
        person(id)?.let { ok(profile(it, me(call))) } ?: notFound(id)
    }
    // b2: one person's profile, as the profile screen's source asks for it.
    route("GET v1/identity/people/{id}") { call ->
        person(call.segments[3])?.let { ok(profile(it, me(call))) } ?: StandInBackend.Reply(404, StandInBackend.error("no such person: ${call.segments[3]}"))
    }
    route("apex/DataServerRO?PeopleDataServer&getOrgChart") { call ->
        val request = args(call)
        val who = person(request["peopleId"]?.asString) ?: return@route notFound(request["peopleId"]?.asString)
        val caller = me(call)
        ok(JsonObject().apply {
            if (request["includeParent"]?.asBoolean != false) person(who["managerId"]?.asString)?.let { add("parent", profile(it, caller)) }
            if (request["includeChildren"]?.asBoolean != false)
                add("children", JsonArray().apply { users().filter { it["managerId"]?.asString == who["id"].asString }.forEach { add(profile(it, caller)) } })
        })
    }
    // endorsements (people.json): who endorsed which expertise of whom; a person's list says whether the caller endorsed each
    fun endorsements() = data.getAsJsonArray("endorsements")
    fun isEndorsement(e: JsonElement, caller: String?, id: String, expertise: String?) = e.asJsonObject.let {
        it["endorser"].asString == caller && it["peopleId"].asString == id && it["expertiseId"].asString == expertise }
    fun endorsed(caller: String?, id: String, expertise: String) = endorsements().any { isEndorsement(it, caller, id, expertise) }
    route("apex/DataServerRO?PeopleDataServer&getEndorsements") { call ->
        val who = person(call.query["peopleId"]) ?: person(call.query["sfUserId"]) ?: return@route notFound(call.query["peopleId"])
        ok(JsonArray().apply { (who["expertise"] as? JsonArray)?.forEach { x -> add(x.deepCopy().asJsonObject.apply {
            addProperty("isEndorsed", endorsed(me(call), who["id"].asString, x.asJsonObject["id"].asString)) }) } })
    }
    // b1 endorse and unendorse (ExpertiseDataServer, query peopleId or sfUserId and expertiseId): one of the person's expertise, not one's own
    for (action in listOf("endorse", "unendorse")) route("apex/DataServerRW?ExpertiseDataServer&$action") { call ->
        val caller = me(call) ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val id = call.query["peopleId"] ?: call.query["sfUserId"]
        val who = person(id) ?: return@route notFound(id)
        val expertise = call.query["expertiseId"]
        if ((who["expertise"] as? JsonArray)?.none { it.asJsonObject["id"].asString == expertise } != false)
            return@route StandInBackend.Reply(200, StandInBackend.error("no such expertise: $expertise"))
        if (who["id"].asString == caller) return@route StandInBackend.Reply(200, StandInBackend.error("one's own expertise can't be endorsed"))
        endorsements().removeAll { isEndorsement(it, caller, who["id"].asString, expertise) }
        if (action == "endorse") endorsements().add(JsonObject().apply { addProperty("endorser", caller); addProperty("peopleId", who["id"].asString); addProperty("expertiseId", expertise) })
        ok(null)
    }
    for (action in listOf("follow", "unfollow")) route("apex/DataServerRW?ToggleFollowDataServer&$action") { call ->
        val id = args(call)["peopleId"]?.asString
        val who = person(id) ?: return@route notFound(id)
        val caller = me(call) ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        follows().removeAll { it.asJsonObject["follower"].asString == caller && it.asJsonObject["followee"].asString == who["id"].asString }
        if (action == "follow") follows().add(JsonObject().apply { addProperty("follower", caller); addProperty("followee", who["id"].asString) })
        ok(JsonArray().apply { add(profile(who, caller)) })
    }
    route("apex/DataServerRW?AIDataServer&reportContent") { call ->
        val caller = me(call) ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val report = args(call).deepCopy().apply { addProperty("reportedBy", caller) }
        data.getAsJsonArray("reports").add(report)
        ok(report)
    }
    fun notifications() = data.getAsJsonArray("notifications").map { it.asJsonObject }
    route("apex/DataServerRO?NotificationDataServer&search") { call ->
        val caller = me(call) ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val mine = notifications().filter { it["recipient"].asString == caller }.sortedByDescending { it["createdAt"].asString }
        ok(JsonObject().apply {
            add("listOfItems", JsonArray().apply { mine.forEach { add(it.deepCopy().apply { remove("recipient") }) } })
            addProperty("totalRecords", mine.size)
        })
    }
    route("apex/DataServerRW?NotificationDataServer&markAsRead") { call ->
        val caller = me(call) ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val item = notifications().firstOrNull { it["id"].asString == call.form["id"] && it["recipient"].asString == caller }
            ?: return@route StandInBackend.Reply(200, StandInBackend.error("no such notification: ${call.form["id"]}"))
        item.addProperty("hasRead", true)
        // the app reads every notification reply's result as a page (StatusDto): this one carries none
        ok(null)
    }
    // b2 favourites: the contents a user bookmarked (their "bookmarkedBy", kept by the content area).
    fun contents() = data.getAsJsonArray("contents").map { it.asJsonObject }
    route("POST v1/content/favorite") { call ->
        val caller = me(call) ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val id = call.json["id"]?.asString
        val c = contents().firstOrNull { it["id"].asString == id } ?: return@route StandInBackend.Reply(200, StandInBackend.error("no such content: $id"))
        val on = when (call.json["action"]?.asString) { "favorite", "bookmark" -> true; "unfavorite", "unbookmark" -> false
            else -> return@route StandInBackend.Reply(200, StandInBackend.error("action must be favorite or unfavorite")) }
        val by = c.getAsJsonArray("bookmarkedBy") ?: JsonArray().also { c.add("bookmarkedBy", it) }
        by.removeAll { it.asString == caller }
        if (on) by.add(caller)
        ok(null)
    }
    fun favourites(caller: String, type: String?) =
        contents().filter { c -> c.getAsJsonArray("bookmarkedBy")?.any { it.asString == caller } == true && (type == null || c["type"]?.asString == type) }
            .map { c -> c.deepCopy().apply { remove("bookmarkedBy"); remove("likedBy"); addProperty("isFavorited", true) } }
    route("POST v1/content/favorite/list") { call ->
        val caller = me(call) ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val mine = favourites(caller, call.json["type"]?.asString)
        ok(JsonObject().apply {
            add("listOfItems", JsonArray().apply { mine.forEach { add(it) } })
            addProperty("totalRecords", mine.size)
        })
    }
    // b1 content listing (AllContentDataServer search, data {filter}); the favourites screen asks for filter "bookmarked".
    route("apex/DataServerRW?AllContentDataServer&search") { call ->
        val caller = me(call) ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        if (args(call)["filter"]?.asString == "must_read") return@route mustReads(call)
        if (args(call)["filter"]?.asString != "bookmarked") return@route StandInBackend.Reply(400, StandInBackend.error("unsupported filter"))
        ok(JsonObject().apply { add("listOfItems", JsonArray().apply { favourites(caller, null).forEach { add(it) } }) })
    }
}
