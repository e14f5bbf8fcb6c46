package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The b1 home's directory screens on the stand-in backend: the people tab (peopledataserver search with no
 * filter: the users whose name has the term, by name, a page at a time), the sites tab (SiteDataServer search:
 * the sites the caller may see, or only theirs for filter "member", whose title has the term), the drawer's
 * upcoming events (MobileContentDataServer getEvents: the published events still to start, split into this
 * week, this month and later) and must reads (AllContentDataServer search, filter "must_read": the published
 * must-read contents, each read or not by the caller as the contents' readBy holds it); for b2 the same sites
 * (v1/content/sites/list) and upcoming events (v1/content/sites/content/list, type "event").
 */
private fun args(call: StandInBackend.Call): JsonObject = (call.form["data"] ?: call.query["data"])
    ?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() } ?: call.json
private fun JsonObject.str(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString
private fun ok(result: JsonObject) = StandInBackend.Reply(200, JsonObject().apply { addProperty("status", "success"); add("result", result) })
private fun page(call: StandInBackend.Call, found: List<JsonObject>): StandInBackend.Reply {
    val from = args(call).str("nextPageToken")?.toIntOrNull() ?: 0
    val size = args(call).str("size")?.toIntOrNull() ?: 16
    return ok(JsonObject().apply {
        add("listOfItems", JsonArray().apply { found.drop(from).take(size).forEach { add(it) } })
        addProperty("nextPageToken", (from + size).takeIf { it < found.size }?.toString())
        addProperty("totalRecords", found.size)
    })
}
private fun term(call: StandInBackend.Call) = args(call).str("term").orEmpty().trim()
private fun signedOut() = StandInBackend.Reply(401, StandInBackend.error("not signed in"))
private fun StandInBackend.published() = data.getAsJsonArray("contents").map { it.asJsonObject }.filter { it.str("status") == "published" }

/** The people tab's page (b1 peopledataserver search with no filter, which the favourites' search shares). */
internal fun StandInBackend.peopleDirectory(call: StandInBackend.Call): StandInBackend.Reply = user(call)?.let {
    page(call, data.getAsJsonArray("users").map { it.asJsonObject }.filter { it.str("name").orEmpty().contains(term(call), ignoreCase = true) }
        .sortedBy { it.str("name") }.map { u ->
            JsonObject().apply { listOf("id", "name", "title", "department", "location").forEach { k -> u[k]?.let { add(k, it) } }; add("peopleId", u["id"]); add("sfUserId", u["id"]) }
        })
} ?: signedOut()

/** The must reads (b1 AllContentDataServer search, filter "must_read", which the favourites' search shares). */
internal fun StandInBackend.mustReads(call: StandInBackend.Call): StandInBackend.Reply = user(call)?.str("id")?.let { caller ->
    ok(JsonObject().apply {
        add("listOfItems", JsonArray().apply {
            published().filter { it["isMustRead"]?.asBoolean == true }.forEach { c ->
                add(JsonObject().apply {
                    listOf("id", "title", "type").forEach { k -> c[k]?.let { add(k, it) } }
                    add("contentId", c["id"]); addProperty("isMustRead", true)
                    addProperty("siteId", c.getAsJsonObject("site")?.str("siteId"))
                    addProperty("hasRead", c.getAsJsonObject("readBy")?.has(caller) == true)
                })
            }
        })
    })
} ?: signedOut()

internal fun StandInBackend.directoryRoutes() {
    /** The sites of the caller's search, by title: theirs for filter "member", their favourites for "favorites", else all but the unlisted ones they are not in. */
    fun sites(call: StandInBackend.Call, caller: String): List<Pair<JsonObject, (String) -> Boolean>> = data.getAsJsonArray("sites").map { it.asJsonObject }
        .map { s -> s to { key: String -> s.getAsJsonArray(key)?.any { it.asString == caller } == true } }
        .filter { (s, holds) -> when (args(call).str("filter")) { "member" -> holds("memberIds"); "favorites" -> holds("favoritedBy"); else -> s.str("access") != "unlisted" || holds("memberIds") } &&
            s.str("title").orEmpty().contains(term(call), ignoreCase = true) }
        .sortedBy { it.first.str("title") }
    route("apex/DataServerRO?SiteDataServer&search") { call ->
        val caller = user(call)?.str("id") ?: return@route signedOut()
        page(call, sites(call, caller).map { (s, holds) ->
            JsonObject().apply {
                listOf("siteId", "title", "access", "category").forEach { add(it, s[it]) }
                addProperty("id", s.str("siteId"))
                addProperty("memberCount", s.getAsJsonArray("memberIds").size())
                addProperty("isMember", holds("memberIds"))
                addProperty("isManager", holds("managerIds"))
            }
        })
    }
    // b2: the same sites, as its site lists name them
    route("POST v1/content/sites/list") { call ->
        val caller = user(call)?.str("id") ?: return@route signedOut()
        page(call, sites(call, caller).map { (s, _) ->
            JsonObject().apply { addProperty("id", s.str("siteId")); add("name", s["title"]); addProperty("isPrivate", s.str("access") == "private") }
        })
    }
    /** The published events of site [siteId] (all sites for "") still to start, soonest first, each as an events list row. */
    fun upcoming(siteId: String) = published().filter { it.str("type") == "event" && (siteId.isEmpty() || it.getAsJsonObject("site")?.str("siteId") == siteId) }
        .filter { LocalDateTime.parse(it.str("startsAt").orEmpty().take(19)) > LocalDateTime.now() }.sortedBy { it.str("startsAt") }
        .map { c ->
            JsonObject().apply {
                listOf("id", "title", "type", "startsAt", "endsAt", "timezoneIso", "timezoneName", "status").forEach { k -> c[k]?.let { add(k, it) } }
                add("contentId", c["id"]); addProperty("siteId", c.getAsJsonObject("site")?.str("siteId"))
            }
        }
    // b2: a site's (or every site's) contents of one type; the events list asks for type "event"
    route("POST v1/content/sites/content/list") { call ->
        user(call) ?: return@route signedOut()
        if (call.json.str("type") != "event") return@route StandInBackend.Reply(400, StandInBackend.error("unsupported type"))
        ok(JsonObject().apply { add("listOfItems", JsonArray().apply { upcoming(call.json.str("siteId").orEmpty()).forEach { add(it) } }) })
    }
    route("apex/DataServerRW?MobileContentDataServer&getEvents") { call ->
        user(call) ?: return@route signedOut()
        val events = upcoming(call.query["siteId"].orEmpty())
        val today = LocalDate.now()
        val (thisWeek, rest) = events.partition { LocalDate.parse(it.str("startsAt")!!.take(10)) < today.plusDays(7) }
        val (thisMonth, later) = rest.partition { LocalDate.parse(it.str("startsAt")!!.take(10)).withDayOfMonth(1) == today.withDayOfMonth(1) }
        ok(JsonObject().apply {
            for ((key, list) in listOf("listOfThisWeekEvents" to thisWeek, "listOfThisMonthEvents" to thisMonth, "listOfLaterEvents" to later))
                add(key, JsonArray().apply { list.forEach { add(it) } })
        })
    }
}
