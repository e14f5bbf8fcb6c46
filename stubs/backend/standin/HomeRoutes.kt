package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime

/**
 * The home on the stand-in backend (b1 "apex/…" data servers; b2 v1/content/tiles): the carousel, the
 * dashboard's fixed lists (must-read, on-boarding, popular, latest, upcoming events), the tile list and each
 * tile's items, all computed from data's homeContents, homeCarousel and homeTiles; and help feedback, kept in
 * helpFeedback. Each home content is also one of data's contents, opened by the content routes.
 */
internal fun StandInBackend.homeRoutes() {
    // The home's contents are contents too: the content routes (registered after these) serve their detail, likes and RSVPs.
    data.getAsJsonArray("homeContents").forEach { data.getAsJsonArray("contents").add(it) }
    fun ok(result: Any?) = StandInBackend.Reply(200, JsonObject().apply {
        addProperty("status", "success")
        add("result", StandInBackend.gson.toJsonTree(result))
    })
    fun contents(siteId: String?) = data.getAsJsonArray("homeContents").map { it.asJsonObject }
        .filter { siteId.isNullOrEmpty() || it["siteId"]?.asString == siteId }
    fun JsonObject.str(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString
    fun JsonObject.flag(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asBoolean == true
    fun array(items: List<JsonObject>) = JsonArray().apply { items.forEach { add(it) } }

    fun mustReads(siteId: String?) = contents(siteId).filter { it.flag("isMustRead") }
    fun latest(siteId: String?) = contents(siteId).filter { it.str("type") != "event" }.sortedByDescending { it.str("publishedAt") }
    fun popular(siteId: String?) = contents(siteId).filter { it.str("type") != "event" }.sortedByDescending { it["likeCount"]?.asInt ?: 0 }
    fun events(siteId: String?) = contents(siteId)
        .filter { it.str("type") == "event" && (it.str("startsAt") ?: "") >= LocalDateTime.now().toString() }.sortedBy { it.str("startsAt") }

    fun carousel(siteId: String?): JsonObject {
        val seed = data.getAsJsonObject("homeCarousel")
        val byId = contents(siteId).associateBy { it.str("id") }
        val items = seed.getAsJsonArray("contentIds").mapNotNull { byId[it.asString] }.map { c ->
            c.deepCopy().apply { addProperty("contentId", c.str("id")); addProperty("layout", seed.str("layout")) }
        }
        return JsonObject().apply { addProperty("layout", seed.str("layout")); add("listOfItems", array(items)) }
    }

    /** A content tile's items by its variant. */
    fun tileItems(tile: JsonObject, siteId: String?): List<JsonObject> = when (tile.str("variant")) {
        "popular" -> popular(siteId)
        "events" -> events(siteId)
        "must_read" -> mustReads(siteId)
        else -> latest(siteId)
    }
    fun tiles() = data.getAsJsonArray("homeTiles").map { it.asJsonObject }
    fun tile(id: String?, fields: Map<String, String>) = tiles().firstOrNull { it.str("id") == id }
        ?: JsonObject().apply { addProperty("type", fields["type"]); addProperty("variant", fields["variant"]) }

    route("apex/DataServerRW?CarouselDataServer&get") { call -> ok(carousel(call.json.str("siteId"))) }
    route("apex/DataServerRW?MobileUtilityDataServer&getDashboardTiles") { call ->
        val siteId = call.form["siteId"] ?: call.json.str("siteId")
        ok(JsonObject().apply {
            add("carouselData", carousel(siteId))
            add("mustReadContentList", array(mustReads(siteId)))
            add("onBoardingContentList", array(contents(siteId).filter { it.flag("onboarding") }))
            add("popularContentList", array(popular(siteId)))
            add("latestContentList", array(latest(siteId)))
            add("upcommingEventList", array(events(siteId)))
        })
    }
    route("apex/DataServerRW?TileDataServer&getTileList") { ok(JsonObject().apply { add("tiles", array(tiles())) }) }
    route("apex/DataServerRO?TileDataServer&getTile") { call ->
        ok(JsonObject().apply { add("listOfItems", array(tileItems(tile(call.form["tileId"], call.form), call.form["siteId"]))) })
    }
    route("POST v1/content/tiles/list") { ok(JsonObject().apply { add("tiles", array(tiles())) }) }
    route("GET v1/content/tiles/{tileId}") { call ->
        val t = tiles().firstOrNull { it.str("id").equals(call.segments[3], ignoreCase = true) }
        if (t == null) StandInBackend.Reply(404, StandInBackend.error("no tile ${call.segments[3]}"))
        else ok(JsonObject().apply { add("listOfItems", array(tileItems(t, null))) })
    }
    route("apex/DataServerRW?HelpAndFeedbackDataServer&sendFeedback") { call ->
        val message = call.form["feedbackMsg"]
        if (message.isNullOrBlank()) StandInBackend.Reply(400, StandInBackend.error("feedbackMsg is required"))
        else {
            data.getAsJsonArray("helpFeedback").add(JsonObject().apply {
                call.form.forEach { (k, v) -> addProperty(k, v) }
                addProperty("receivedAt", LocalDateTime.now().toString())
            })
            ok(null)
        }
    }
}
