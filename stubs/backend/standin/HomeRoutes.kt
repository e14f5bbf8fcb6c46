package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.MonthDay
import java.time.temporal.ChronoUnit

/**
 * The home on the stand-in backend (b1 "apex/…" data servers; b2 v1/content/tiles): the carousel, the
 * dashboard's fixed lists (must-read, on-boarding, popular, latest, upcoming events), the tile list and each
 * tile's items, all computed from data's homeContents, homeCarousel and homeTiles (people tiles from the users,
 * page categories from the pages of contents, with each category's pages; seed people's hiredDaysAgo and
 * birthdayInDays become dates relative to today); and help feedback, kept in
 * helpFeedback. Each home content is also one of data's contents, opened by the content routes.
 * The drawer's onboarding screen lists the onboarding contents too, and its launchpad (b1, b2) the apps of
 * launchpadApps.
 */
internal fun StandInBackend.homeRoutes() {
    // The home's contents are contents too: the content routes (registered after these) serve their detail, likes and RSVPs.
    data.getAsJsonArray("homeContents").forEach { data.getAsJsonArray("contents").add(it) }
    // seed people's dates given relative to today (days since hiring, days to the birthday) become dates
    data.getAsJsonArray("users").forEach { u ->
        val user = u.asJsonObject
        user.remove("hiredDaysAgo")?.let { user.addProperty("hireDate", LocalDate.now().minusDays(it.asLong).toString()) }
        user.remove("birthdayInDays")?.let { user.addProperty("birthday", LocalDate.now().plusDays(it.asLong).minusYears(30).toString()) }
    }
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
    fun onboarding(siteId: String?) = contents(siteId).filter { it.flag("onboarding") }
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
        "onboarding" -> onboarding(siteId)
        else -> latest(siteId)
    }
    /** A people tile's data: its new hires or the people celebrating. */
    fun peopleData(t: JsonObject) = JsonObject().apply {
        add(if (t.str("variant") == "new_hires") "newHireData" else "celebrationData", array(homePeople(t.str("variant"))))
    }
    fun tiles() = data.getAsJsonArray("homeTiles").map { it.asJsonObject }
    fun tile(id: String?, fields: Map<String, String>) = tiles().firstOrNull { it.str("id") == id }
        ?: JsonObject().apply { addProperty("type", fields["type"]); addProperty("variant", fields["variant"].orEmpty().ifEmpty { fields["type"] }) }

    route("apex/DataServerRW?CarouselDataServer&get") { call -> ok(carousel(call.json.str("siteId"))) }
    route("apex/DataServerRW?MobileUtilityDataServer&getDashboardTiles") { call ->
        val siteId = call.form["siteId"] ?: call.json.str("siteId")
        ok(JsonObject().apply {
            add("carouselData", carousel(siteId))
            add("mustReadContentList", array(mustReads(siteId)))
            add("onBoardingContentList", array(onboarding(siteId)))
            add("popularContentList", array(popular(siteId)))
            add("latestContentList", array(latest(siteId)))
            add("upcommingEventList", array(events(siteId)))
        })
    }
    // the drawer's onboarding screen: the user's onboarding contents (of the site the data names)
    route("apex/DataServerRO?AllContentDataServer&getMyOnboardingContents") { call ->
        ok(JsonObject().apply { add("listOfItems", array(onboarding(call.json.str("siteId")))) })
    }
    // the launchpad: the org's apps and links (b1 and b2)
    route("apex/DataServerRO?LaunchpadDataServer&search") { ok(JsonObject().apply { add("listOfItems", data.getAsJsonArray("launchpadApps")) }) }
    route("POST v1/account/launchpad/apps/list") { ok(JsonObject().apply { add("listOfItems", data.getAsJsonArray("launchpadApps")) }) }
    route("apex/DataServerRW?TileDataServer&getTileList") { ok(JsonObject().apply { add("tiles", array(tiles())) }) }
    route("apex/DataServerRO?TileDataServer&getTile") { call ->
        val t = tile(call.form["tileId"], call.form)
        ok(JsonObject().apply {
            if (t.str("type") == "people") add("peopleData", peopleData(t))
            else if (t.str("type") == "page_categories") add("listOfItems", array(pageCategories(call.form["siteId"])))
            else add("listOfItems", array(tileItems(t, call.form["siteId"])))
        })
    }
    route("POST v1/content/tiles/list") { ok(JsonObject().apply { add("tiles", array(tiles())) }) }
    route("GET v1/content/tiles/{tileId}") { call ->
        val t = tiles().firstOrNull { it.str("id").equals(call.segments[3], ignoreCase = true) }
        if (t == null) StandInBackend.Reply(404, StandInBackend.error("no tile ${call.segments[3]}"))
        else ok(JsonObject().apply { if (t.str("type") == "people") add("peopleData", peopleData(t)) else add("listOfItems", array(tileItems(t, null))) })
    }
    // a page category's pages (b1 site dashboard and its page categories' show all), a page at a time
    route("apex/DataServerRW?MobileContentDataServer&getpages") { call ->
        val siteId = call.json.str("siteId") ?: call.query["siteId"]
        val found = categoryPages(siteId, call.json.str("categoryId"))
        val from = call.json.str("nextPageToken")?.toIntOrNull() ?: 0
        val size = call.json.str("size")?.toIntOrNull() ?: 16
        ok(JsonObject().apply {
            add("listOfItems", array(found.drop(from).take(size)))
            addProperty("blogNextPageToken", (from + size).takeIf { it < found.size }?.toString())
        })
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

/**
 * The people of the home's people tiles and their show all, from the users' hireDate and birthday: "new_hires" those
 * hired in the last 90 days, newest first; otherwise ("celebrations") those whose birthday or work anniversary falls
 * in the coming 30 days, soonest first.
 */
internal fun StandInBackend.homePeople(filter: String?): List<JsonObject> {
    val today = LocalDate.now()
    fun JsonObject.date(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString?.let { LocalDate.parse(it) }
    fun daysTo(date: LocalDate): Long {
        val day = MonthDay.from(date).atYear(today.year)
        return ChronoUnit.DAYS.between(today, if (day < today) MonthDay.from(date).atYear(today.year + 1) else day)
    }
    val users = data.getAsJsonArray("users").map { it.asJsonObject }
    val chosen = if (filter == "new_hires") users.filter { u -> u.date("hireDate")?.let { !it.isAfter(today) && it.isAfter(today.minusDays(90)) } == true }
        .sortedByDescending { it.date("hireDate") }
    else users.mapNotNull { u ->
        val days = listOfNotNull(u.date("birthday"), u.date("hireDate")?.takeIf { it.year < today.year }).minOfOrNull { daysTo(it) }
        if (days != null && days <= 30) u to days else null
    }.sortedBy { it.second }.map { it.first }
    return chosen.map { u ->
        JsonObject().apply {
            listOf("id", "name", "title", "department", "location").forEach { k -> u[k]?.let { add(k, it) } }
            add("peopleId", u["id"]); add("sfUserId", u["id"])
        }
    }
}

/** The published pages of data's contents (of site [siteId] when given), as page listings show them: id, title, site and category. */
private fun StandInBackend.pageRows(siteId: String?): List<JsonObject> = data.getAsJsonArray("contents").map { it.asJsonObject }
    .filter { it["type"]?.asString == "page" && (siteId.isNullOrEmpty() || it.getAsJsonObject("site")?.get("siteId")?.asString == siteId) }
    .map { c ->
        JsonObject().apply {
            add("id", c["id"]); add("contentId", c["id"]); add("title", c["title"]); addProperty("type", "page")
            c.getAsJsonObject("site")?.let { add("siteId", it["siteId"]); add("siteName", it["name"]) }
            c.getAsJsonObject("category")?.let { add("categoryId", it["categoryId"]); add("categoryName", it["name"]) }
            c["displayOrder"]?.let { add("displayOrder", it) }
        }
    }

/** The categories that the pages (of site [siteId]) are filed in, by name: each one's id, name as title, and site. */
internal fun StandInBackend.pageCategories(siteId: String?): List<JsonObject> = pageRows(siteId).filter { it.has("categoryId") }
    .distinctBy { it["categoryId"].asString }.sortedBy { it["categoryName"].asString }
    .map { p -> JsonObject().apply { add("id", p["categoryId"]); add("title", p["categoryName"]); add("siteId", p["siteId"]) } }

/** The pages of category [categoryId] (of site [siteId]), in display order, then by title. */
internal fun StandInBackend.categoryPages(siteId: String?, categoryId: String?): List<JsonObject> = pageRows(siteId)
    .filter { it["categoryId"]?.asString == categoryId }
    .sortedWith(compareBy<JsonObject> { it["displayOrder"]?.asInt ?: Int.MAX_VALUE }.thenBy { it["title"].asString })
