/*
 * Serves recognition requests from the backend's shared data store, reading and writing lists that
 * list() creates empty when they are missing. It wraps route so that a recognition/ path called
 * with a token that is not among the sessions gets 401 before its handler runs. Giving goes
 * through give(), which stores the recognition with empty cheers and comments and puts a matching
 * recognition post at the front of feedPosts; the peer, direct-award, nomination and feed-post
 * routes all call it. Reads turn stored ids into full objects through person(), award() and
 * recognition(), the last counting cheers and comments and checking whether the viewer cheered.
 * Award instances move from OPEN to AWARDED when given or to SKIPPED when skipped, and the hub
 * lists only the caller's open ones. Nominating stores one entry per nominee under a shared id,
 * and the nominations listing groups these entries by nominee and orders them by count.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.util.UUID

/**
 * Recognition on the stand-in backend: the awards, company values, expertise and tenant config;
 * recognitions given (peer, direct award instances, awarded nominations), which show on the
 * recipient's profile, in the hub's activity and as a feed post, with cheers (one per person) and comments; the hub's
 * pending actions (award instances to give, nominations to judge), nominating, skipping and the
 * nominees with their voters; the people search and people by ids.
 */
internal fun StandInBackend.recognitionRoutes() {
    // The recognition service refuses a token it did not issue (a JWT of an earlier session), as the real one does.
    fun route(key: String, handler: (StandInBackend.Call) -> StandInBackend.Reply) = this.route(key) { call ->
        if (call.token != null && call.token !in sessions && key.substringAfter(' ').startsWith("recognition/")) StandInBackend.Reply(401, StandInBackend.error("unknown token"))
        else handler(call)
    }
    fun list(key: String): JsonArray = data.getAsJsonArray(key) ?: JsonArray().also { data.add(key, it) }
    fun objects(key: String) = list(key).map { it.asJsonObject }
    fun byId(key: String, id: String?) = objects(key).firstOrNull { it["id"].asString.equals(id, true) }
    fun ok(body: JsonElement = JsonObject()) = StandInBackend.Reply(200, body)
    fun notFound(what: String) = StandInBackend.Reply(404, StandInBackend.error("no such $what"))
    fun items(key: String, values: List<JsonElement>) = JsonObject().apply { add(key, JsonArray().apply { values.forEach(::add) }) }
    fun ids(element: JsonElement?) = element?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
    fun me(call: StandInBackend.Call) = user(call)?.get("id")?.asString

    fun person(id: String?): JsonObject? = objects("users").firstOrNull { it["id"].asString.equals(id, true) }?.let { user ->
        user.deepCopy().apply {
            addProperty("peopleId", user["id"].asString)
            addProperty("sfUserId", user["id"].asString)
        }
    }
    fun award(id: String?): JsonObject? = byId("awards", id)?.deepCopy()?.apply { addProperty("awardId", this["id"].asString) }
    fun named(key: String, wanted: List<String>) = JsonArray().apply { wanted.mapNotNull { byId(key, it) }.forEach(::add) }

    /** A stored recognition as the app reads it (ActivityItem), seen by [viewer]. */
    fun recognition(stored: JsonObject, viewer: String?): JsonObject = JsonObject().apply {
        val cheers = ids(stored["cheers"])
        addProperty("id", stored["id"].asString)
        add("giver", person(stored["giver"]?.asString))
        add("recipients", JsonArray().apply { ids(stored["recipients"]).mapNotNull(::person).forEach(::add) })
        addProperty("message", stored["message"]?.asString)
        addProperty("createdAt", stored["createdAt"]?.asString)
        add("award", award(stored["awardId"]?.asString)?.apply {
            add("dorlaZa", named("companyValues", ids(stored["dorlaZa"])))
            add("expertise", named("expertises", ids(stored["expertise"])))
        })
        addProperty("cheerCount", cheers.size)
        addProperty("isCheered", viewer != null && viewer in cheers)
        addProperty("commentCount", stored.getAsJsonArray("comments")?.size() ?: 0)
    }
    fun recognitionsNewestFirst() = objects("recognitions").sortedByDescending { it["createdAt"]?.asString.orEmpty() }

    /** Stores a recognition given by [giver] and returns it. */
    fun give(giver: String?, awardId: String?, recipients: List<String>, message: String?, values: List<String> = emptyList(), expertise: List<String> = emptyList(), imageId: String? = null): JsonObject =
        JsonObject().apply {
            addProperty("id", "r" + UUID.randomUUID().toString().take(8))
            addProperty("giver", giver)
            add("recipients", JsonArray().apply { recipients.forEach(::add) })
            addProperty("awardId", awardId)
            // An award given without a message (Award now) stores none.
            message?.let { addProperty("message", it) }
            addProperty("createdAt", Instant.now().toString())
            add("dorlaZa", JsonArray().apply { values.forEach(::add) })
            add("expertise", JsonArray().apply { expertise.forEach(::add) })
            add("cheers", JsonArray())
            add("comments", JsonArray())
            imageId?.let { addProperty("imageId", it) }
            list("recognitions").add(this)
            // Each recognition given shows in the feed as a recognition post.
            val id = this["id"].asString
            list("feedPosts").asList().add(0, JsonObject().apply {
                addProperty("id", "p$id"); addProperty("postType", "recognition"); addProperty("recognitionId", id); addProperty("body", ""); addProperty("authorId", giver)
            })
        }
    fun refuse(message: String) = StandInBackend.Reply(400, StandInBackend.error(message))

    /** An award instance as the hub lists it (DelegateItem). */
    fun instance(stored: JsonObject): JsonObject = JsonObject().apply {
        addProperty("id", stored["id"].asString)
        add("award", award(stored["awardId"]?.asString))
        add("author", person(stored["author"]?.asString))
        listOf("status", "frequency", "opensAt", "closesAt", "message").forEach { key -> stored[key]?.let { add(key, it) } }
    }

    // Awards, company values, expertise and the tenant's config.
    route("recognition/awards") { ok(items("listOfItems", objects("awards").mapNotNull { award(it["id"].asString) })) }
    route("recognition/awards/{id}") { call -> award(call.segments[2])?.let { ok(it) } ?: notFound("award") }
    route("recognition/tenant/{orgId}/config") { ok(data["recognitionConfig"] ?: JsonObject()) }
    route("recognition/dorlaza/search") { call ->
        val q = call.query["q"].orEmpty()
        ok(items("listOfItems", objects("companyValues").filter { it["name"].asString.contains(q, true) }))
    }
    val expertise = { term: String, size: Int ->
        val found = objects("expertises").filter { it["name"].asString.contains(term, true) }
            .sortedByDescending { it["users"]?.asInt ?: 0 }.take(size)
        ok(JsonObject().apply { addProperty("status", "success"); add("result", items("listOfItems", found)) })
    }
    route("apex/dataserverrw?expertisedataserver&search") { call ->
        expertise(call.json["term"]?.asString.orEmpty(), call.json["size"]?.asInt ?: 50)
    }
    route("v1/identity/expertises") { call -> expertise(call.query["term"].orEmpty(), call.query["size"]?.toIntOrNull() ?: 50) }

    // The token that the recognition (AWS) service takes: the signed-in user's, issued for that service.
    route("apex/dataserverro?utilitydataserver&getjwttoken") { call ->
        val who = me(call) ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        ok(JsonObject().apply { addProperty("status", "success"); add("result", JsonObject().apply { addProperty("jwtToken", issueToken(who)) }) })
    }

    // People: by ids (b1 people server) and the recognition people search.
    route("apex/dataserverro?peopledataserver&getbyids") { call ->
        val wanted = runCatching { JsonParser.parseString(call.form["data"]).asJsonArray.map { it.asString } }.getOrDefault(emptyList())
        ok(JsonObject().apply { addProperty("status", "success"); add("result", JsonArray().apply { wanted.mapNotNull(::person).forEach(::add) }) })
    }
    route("recognition/search/users") { call ->
        val q = call.query["q"].orEmpty()
        val size = call.query["size"]?.toIntOrNull() ?: 20
        val found = objects("users").filter { it["name"].asString.contains(q, true) }.take(size).mapNotNull { person(it["id"].asString) }
        ok(JsonObject().apply { addProperty("status", "success"); add("result", JsonArray().apply { found.forEach(::add) }) })
    }

    // A person's recognitions: their ids page by page (narrowed by award or company value), then the recognitions.
    route("recognition/v2/users/{id}/awards") { call ->
        val peopleId = call.segments[3]
        val size = call.query["size"]?.toIntOrNull() ?: 10
        val from = call.query["nextPageToken"]?.toIntOrNull() ?: 0
        val mine = recognitionsNewestFirst().filter { r -> ids(r["recipients"]).any { it.equals(peopleId, true) } }
            .filter { r -> call.query["awardId"]?.let { r["awardId"]?.asString == it } ?: true }
            .filter { r -> call.query["companyValueId"]?.let { it in ids(r["dorlaZa"]) } ?: true }
        val page = mine.drop(from).take(size)
        ok(JsonObject().apply {
            add("ids", JsonArray().apply { page.forEach { add(it["id"]) } })
            if (from + size < mine.size) addProperty("nextPageToken", (from + size).toString())
        })
    }
    route("recognition/recognitionsbyids") { call ->
        ok(items("listOfItems", call.all("ids").mapNotNull { byId("recognitions", it) }.map { recognition(it, me(call)) }))
    }
    fun received(peopleId: String) = objects("recognitions").filter { r -> ids(r["recipients"]).any { it.equals(peopleId, true) } }
    fun awardCounts(received: List<JsonObject>) =
        received.groupingBy { it["awardId"]?.asString }.eachCount().mapNotNull { (id, count) -> award(id)?.apply { addProperty("count", count) } }
    route("recognition/users/{id}/awards") { call ->
        val received = received(call.segments[2])
        ok(items("listOfItems", awardCounts(received)).apply {
            add("ids", JsonArray().apply { received.sortedByDescending { it["createdAt"]?.asString.orEmpty() }.forEach { add(it["id"]) } })
        })
    }
    // A profile's recognition summary: the awards received with their counts, and the company values they were given for.
    route("recognition/users/{id}/awardsByGroup") { call ->
        val received = received(call.segments[2])
        ok(items("awards", awardCounts(received)).apply {
            add("recurringAwards", JsonArray())
            add("dorlaZa", named("companyValues", received.flatMap { ids(it["dorlaZa"]) }.distinct()))
        })
    }
    route("recognition/recognition/{id}") { call ->
        byId("recognitions", call.segments[2])?.let { ok(recognition(it, me(call))) } ?: notFound("recognition")
    }

    // Cheers (once per person) and comments.
    route("recognition/recognition/{id}/cheer") { call ->
        val stored = byId("recognitions", call.segments[2]) ?: return@route notFound("recognition")
        val who = me(call) ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val cheers = stored.getAsJsonArray("cheers") ?: JsonArray().also { stored.add("cheers", it) }
        val mine = cheers.firstOrNull { it.asString == who }
        if (call.method == "DELETE") mine?.let(cheers::remove) else if (mine == null) cheers.add(who)
        ok(JsonObject().apply { addProperty("cheerCount", cheers.size()) })
    }
    route("recognition/recognition/{id}/comment") { call ->
        val stored = byId("recognitions", call.segments[2]) ?: return@route notFound("recognition")
        val text = call.json["message"]?.asString
        if (text.isNullOrBlank()) return@route refuse("a comment needs text")
        val comments = stored.getAsJsonArray("comments") ?: JsonArray().also { stored.add("comments", it) }
        comments.add(JsonObject().apply {
            addProperty("id", "c" + UUID.randomUUID().toString().take(8))
            addProperty("author", me(call))
            addProperty("text", text)
            addProperty("createdAt", Instant.now().toString())
        })
        ok()
    }
    route("recognition/recognition/{id}/comments") { call ->
        val stored = byId("recognitions", call.segments[2]) ?: return@route notFound("recognition")
        val comments = stored.getAsJsonArray("comments")?.map { it.asJsonObject }.orEmpty().reversed().map { c ->
            JsonObject().apply {
                addProperty("id", c["id"].asString)
                addProperty("message", c["text"]?.asString)
                addProperty("createdAt", c["createdAt"]?.asString)
                add("user", person(c["author"]?.takeIf { it.isJsonPrimitive }?.asString))
                (c.getAsJsonArray("likedBy") ?: JsonArray()).let { l -> add("likes", JsonObject().apply { addProperty("liked", l.any { it.asString == me(call) }); addProperty("count", l.size()) }) }
            }
        }
        ok(items("listOfItems", comments))
    }

    // Giving: a peer recognition, a direct award instance, a nomination awarded.
    route("post recognition/recognition") { call ->
        val recipients = ids(call.json["recipients"])
        if (recipients.isEmpty()) return@route refuse("a recognition needs a recipient")
        val awardId = call.json["awardId"]?.asString
        if (award(awardId) == null) return@route refuse("no such award")
        ok(recognition(give(me(call), awardId, recipients, call.json["message"]?.asString, ids(call.json["dorlaZa"]), ids(call.json["expertise"])), me(call)))
    }
    route("post recognition/directawardinstance/{id}") { call ->
        val stored = byId("awardInstances", call.segments[2]) ?: return@route notFound("award instance")
        val recipients = ids(call.json["recipients"])
        if (recipients.isEmpty()) return@route refuse("an award needs a recipient")
        if (stored["status"]?.asString != "OPEN") return@route refuse("this award is not open")
        val values = ids(call.json["dorlaZa"]).ifEmpty { stored.getAsJsonObject("scheduledDirectAward")?.let { ids(it["dorlaZa"]) }.orEmpty() }
        stored.addProperty("status", "AWARDED")
        give(me(call), stored["awardId"]?.asString, recipients, call.json["message"]?.asString, values, ids(call.json["expertise"]))
        ok()
    }
    route("get recognition/directawardinstance/{id}") { call ->
        byId("awardInstances", call.segments[2])?.let { ok(instance(it)) } ?: notFound("award instance")
    }
    route("recognition/v2/recognition/nomination") { call ->
        val stored = byId("awardInstances", call.json["nominationInstanceId"]?.asString) ?: return@route notFound("nomination instance")
        val recipients = ids(call.json["recipients"])
        if (recipients.isEmpty()) return@route refuse("an award needs a recipient")
        val given = give(me(call), stored["awardId"]?.asString, recipients, call.json["message"]?.asString)
        stored.addProperty("status", "AWARDED")
        ok(JsonObject().apply { add("id", given["id"]) })
    }
    route("recognition/nomination/{id}/personalize") { call ->
        val stored = byId("awardInstances", call.segments[2]) ?: return@route notFound("award instance")
        call.json["message"]?.let { stored.add("message", it) }
        call.json["repeatMessage"]?.let { stored.add("repeatMessage", it) }
        ok()
    }

    // The hub: its activity, its pending actions and the nominations.
    route("recognition/hub/activity") { call ->
        val skip = call.query["skip"]?.toIntOrNull() ?: 0
        val size = call.query["size"]?.toIntOrNull() ?: 10
        val page = recognitionsNewestFirst().drop(skip).take(size).map { recognition(it, me(call)) }
        ok(JsonObject().apply {
            add("results", JsonArray().apply { page.forEach(::add) })
            add("listOfItems", JsonArray().apply { page.forEach(::add) })
        })
    }
    route("recognition/relevantactivity") { call ->
        val size = call.query["size"]?.toIntOrNull() ?: 10
        ok(JsonObject().apply { addProperty("status", "success"); add("result", JsonArray().apply { recognitionsNewestFirst().take(size).forEach { add(recognition(it, me(call))) } }) })
    }
    val open = { call: StandInBackend.Call ->
        objects("awardInstances").filter { it["owner"]?.asString == me(call) && it["status"]?.asString == "OPEN" }.map { instance(it) }
    }
    route("recognition/v2/hub/actions") { call -> ok(items("listOfItems", open(call))) }
    route("recognition/user/getnominations") { call -> ok(JsonArray().apply { open(call).forEach(::add) }) }
    route("recognition/{type}/{id}/skip") { call ->
        val stored = byId("awardInstances", call.segments[2]) ?: return@route notFound("award instance")
        stored.addProperty("status", "SKIPPED")
        ok()
    }
    route("recognition/nominationinstance/{id}/nominate") { call ->
        val stored = byId("awardInstances", call.segments[2]) ?: return@route notFound("nomination instance")
        val nominees = ids(call.json["nominees"])
        if (nominees.isEmpty()) return@route refuse("a nomination needs a nominee")
        if (stored["status"]?.asString != "OPEN") return@route refuse("nominations are closed")
        val id = "n" + UUID.randomUUID().toString().take(8)
        nominees.forEach { nominee ->
            list("nominations").add(JsonObject().apply {
                addProperty("id", id)
                addProperty("instanceId", stored["id"].asString)
                addProperty("nominee", nominee)
                addProperty("nominator", me(call))
                call.json["message"]?.asString?.let { addProperty("message", it) }
            })
        }
        ok(JsonObject().apply { addProperty("id", id) })
    }
    route("recognition/nominationinstance/{id}/nominations") { call ->
        val instanceId = call.segments[2]
        val page = call.query["pageNumber"]?.toIntOrNull() ?: 0
        val size = call.query["pageSize"]?.toIntOrNull() ?: 10
        val nominees = objects("nominations").filter { it["instanceId"].asString.equals(instanceId, true) }
            .groupBy { it["nominee"].asString }.entries.sortedByDescending { it.value.size }
        ok(items("listOfItems", nominees.drop(page * size).take(size).mapNotNull { (id, votes) ->
            person(id)?.apply { addProperty("nominationCount", votes.size) }
        }))
    }
    route("recognition/nominationinstance/{id}/nominations/{userId}") { call ->
        val instanceId = call.segments[2]
        val votes = objects("nominations").filter { it["instanceId"].asString.equals(instanceId, true) && it["nominee"].asString.equals(call.segments[4], true) }
        ok(items("listOfItems", votes.map { vote ->
            JsonObject().apply {
                addProperty("id", vote["id"].asString)
                add("author", person(vote["nominator"]?.asString))
                addProperty("message", vote["message"]?.asString)
            }
        }))
    }
    route("recognition/users/{id}/colleagues") { call ->
        ok(items("listOfItems", objects("users").filter { it["id"].asString != call.segments[2] }.mapNotNull { person(it["id"].asString) }))
    }

    // b2: recognitions as feed posts (by ids, with the stored feed posts), a recognition post with its uploaded image, and the upload.
    fun asPost(stored: JsonObject) = JsonObject().apply {
        addProperty("id", stored["id"].asString)
        addProperty("postType", "recognition")
        addProperty("body", stored["message"]?.asString)
        add("authoredBy", person(stored["giver"]?.asString)?.apply { addProperty("userId", this["id"].asString) })
        stored["imageId"]?.let { add("imageId", it) }
    }
    route("POST v1/content/feed/list/self") { call ->
        me(call) ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val posts = ids(call.json["ids"]).mapNotNull { id -> byId("recognitions", id)?.let(::asPost) ?: byId("feedPosts", id) }
        ok(JsonObject().apply { addProperty("status", "success"); add("result", items("listOfItems", posts)) })
    }
    route("POST recognition/feedPost/create") { call ->
        val recipients = ids(call.json["recipients"])
        if (recipients.isEmpty()) return@route refuse("a recognition needs a recipient")
        val awardId = call.json["awardId"]?.asString
        if (award(awardId) == null) return@route refuse("no such award")
        val imageId = call.json["imageId"]?.asString
        if (imageId != null && (byId("sharedFiles", imageId)?.get("size")?.asInt ?: 0) == 0) return@route refuse("no such uploaded image")
        val given = give(me(call), awardId, recipients, call.json["body"]?.asString, imageId = imageId)
        ok(JsonObject().apply { addProperty("status", "success"); add("result", asPost(given)) })
    }
}
