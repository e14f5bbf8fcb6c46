package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.UUID

/**
 * Search on the stand-in backend: the b1 global search (externalSearch by searchForType: Question,
 * Content, Site, File, User), matching the term against the stored questions, content, sites, files and
 * people (content, sites and files each as the "item" of a hit), and its
 * autocomplete (the names and titles with a word starting with the typed text); the b2 content search; the
 * enterprise search's token (for the signed-in user's email) and its results page, served only for
 * a token it issued; a site's detail for the caller (b1) and membership requests, which reach the site's managers as
 * notifications; a site's members or managers (the site dashboard's members tab); the caller's favourite people, videos and sites and the sites they are a member of (b1); a request as its site's manager sees it, and the manager's approval (the requester joins the site's members) or rejection, for b1 and b2.
 */
internal fun StandInBackend.searchRoutes() {
    val coveoTokens = HashMap<String, String>()
    fun matches(item: JsonObject, field: String, term: String) =
        term.isNotEmpty() && item[field]?.asString.orEmpty().contains(term, ignoreCase = true)
    fun found(key: String, field: String, term: String) =
        data.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty().filter { matches(it, field, term) }
    fun hit(item: JsonObject) = JsonObject().apply { add("item", item) }
    fun success(result: JsonObject) = StandInBackend.Reply(200, JsonObject().apply {
        addProperty("status", "success")
        add("result", result)
    })

    route("apex/DataServerRO?ExternalSearchDataServer&externalSearch") { call ->
        val term = call.json["term"]?.asString.orEmpty().trim().trim('"')
        val items = when (call.query["searchForType"]) {
            "Question" -> found("searchQuestions", "title", term)
            "Content" -> found("searchContent", "title", term).map { hit(it) }
            "Site" -> found("sites", "title", term).map { hit(it) }
            "File" -> found("searchFiles", "title", term).map { hit(it).apply { addProperty("itemType", "file"); addProperty("isFavorited", false) } }
            "User" -> found("users", "name", term)
            else -> return@route StandInBackend.Reply(400, StandInBackend.error("unsupported searchForType"))
        }
        success(JsonObject().apply {
            add("listOfItems", JsonArray().apply { items.forEach { add(it) } })
            addProperty("totalRecords", items.size)
            add("nextPageToken", null)
        })
    }
    route("apex/DataServerRO?ExternalSearchDataServer&externalAutoComplete") { call ->
        val prefix = call.json["term"]?.asString.orEmpty().trim()
        fun starts(item: JsonObject, field: String) = prefix.isNotEmpty() &&
            item[field]?.asString.orEmpty().split(' ').any { it.startsWith(prefix, ignoreCase = true) }
        val suggestions = JsonArray()
        listOf(Triple("users", "name", "People"), Triple("searchContent", "title", "Content"), Triple("searchQuestions", "title", "Question"))
            .forEach { (key, field, type) ->
                data.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty().filter { starts(it, field) }.forEach {
                    suggestions.add(JsonObject().apply {
                        addProperty("title", it[field].asString)
                        addProperty("type", type)
                        addProperty("id", it["id"].asString)
                    })
                }
            }
        StandInBackend.Reply(200, JsonObject().apply {
            addProperty("status", "success")
            add("result", suggestions)
        })
    }
    route("POST v1/search/coveo/token") { call ->
        val email = call.json["accessToken"]?.asString.orEmpty()
        val user = data.getAsJsonArray("users").map { it.asJsonObject }.firstOrNull { it["email"].asString == email }
            ?: return@route StandInBackend.Reply(403, StandInBackend.error("unknown user"))
        val token = UUID.randomUUID().toString()
        coveoTokens[token] = user["id"].asString
        success(JsonObject().apply {
            add("body", JsonObject().apply {
                addProperty("token", token)
                addProperty("organizationId", data.getAsJsonObject("coveo")["organizationId"].asString)
            })
        })
    }
    route("GET v1/search/coveo/search") { call ->
        if (call.query["access_token"] !in coveoTokens) return@route StandInBackend.Reply(401, StandInBackend.error("invalid token"))
        val items = found("searchContent", "title", call.query["q"].orEmpty().trim())
        val rows = items.joinToString("") { "<li><a href=\"content/${it["id"].asString}\">${it["title"].asString}</a></li>" }
        val html = if (items.isEmpty()) "<p>No results</p>" else "<ul>$rows</ul>"
        StandInBackend.Reply(200, JsonPrimitive("<html><body>$html</body></html>"), mapOf("Content-Type" to "text/html"))
    }
    // b1 sites: a site's detail for the caller (their role in it), and a membership request, kept and sent to the site's managers as notifications.
    fun site(id: String?) = data.getAsJsonArray("sites").map { it.asJsonObject }.firstOrNull { it["siteId"].asString == id }
    fun requests() = data.getAsJsonArray("membershipRequests") ?: JsonArray().also { data.add("membershipRequests", it) }
    route("apex/dataserverrw?MobileSiteDataServer&getSiteDetailData") { call ->
        val caller = user(call)?.get("id")?.asString ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val s = site(call.query["siteId"]) ?: return@route StandInBackend.Reply(200, StandInBackend.error("no such site: ${call.query["siteId"]}"))
        fun has(key: String) = s.getAsJsonArray(key).any { it.asString == caller }
        success(JsonObject().apply {
            listOf("siteId", "title", "access", "description").forEach { add(it, s[it]) }
            addProperty("memberCount", s.getAsJsonArray("memberIds").size())
            addProperty("isMember", has("memberIds"))
            addProperty("isManager", has("managerIds"))
            addProperty("isAccessRequested", requests().any { it.asJsonObject["siteId"].asString == s["siteId"].asString && it.asJsonObject["requestedBy"].asString == caller && it.asJsonObject["status"].asString == "pending" })
        })
    }
    route("apex/DataServerRW?SiteDataServer&requestMembership") { call ->
        val caller = user(call) ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val s = site(call.form["data"]) ?: return@route StandInBackend.Reply(200, StandInBackend.error("no such site: ${call.form["data"]}"))
        val request = JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("siteId", s["siteId"].asString)
            addProperty("requestedBy", caller["id"].asString)
            addProperty("status", "pending")
        }
        s.getAsJsonArray("managerIds").forEach { manager ->
            data.getAsJsonArray("notifications").add(JsonObject().apply {
                addProperty("id", "n-" + request["id"].asString + "-" + manager.asString)
                addProperty("recipient", manager.asString)
                addProperty("text", "{{fullName}} requested membership of " + s["title"].asString)
                addProperty("createdAt", java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")))
                addProperty("hasRead", false)
                addProperty("category", "site_membership_request")
                addProperty("siteRequestId", request["id"].asString)
                add("user", JsonObject().apply { add("id", caller["id"]); add("name", caller["name"]) })
            })
        }
        requests().add(request)
        success(request)
    }
    // A request shown to, and answered by, a manager of its site only; an answer closes it, so a second one is refused.
    fun managed(call: StandInBackend.Call, id: String?): Pair<JsonObject, JsonObject>? {
        val caller = user(call)?.get("id")?.asString ?: return null
        val request = requests().map { it.asJsonObject }.firstOrNull { it["id"].asString == id } ?: return null
        val s = site(request["siteId"].asString) ?: return null
        return if (s.getAsJsonArray("managerIds").any { it.asString == caller }) request to s else null
    }
    fun shown(request: JsonObject, s: JsonObject): JsonObject {
        val requester = data.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asString == request["requestedBy"].asString }
        return JsonObject().apply {
            add("requestId", request["id"]); add("siteId", s["siteId"]); add("siteName", s["title"]); add("status", request["status"])
            add("requestedBy", JsonObject().apply { add("id", requester["id"]); add("name", requester["name"]) })
        }
    }
    /** Closes a pending request as [status]; null when done, else why not. */
    fun answer(request: JsonObject, s: JsonObject, status: String): String? {
        if (request["status"].asString != "pending") return "request already ${request["status"].asString}"
        val requester = request["requestedBy"].asString
        // the member joins before the request's status changes (a caller waits on the status)
        if (status == "approved" && s.getAsJsonArray("memberIds").none { it.asString == requester }) s.getAsJsonArray("memberIds").add(requester)
        request.addProperty("status", status)
        return null
    }
    route("apex/DataServerRW?MobileSiteDataServer&getPrivateSiteStatus") { call ->
        val (request, s) = managed(call, call.query["requestId"]) ?: return@route StandInBackend.Reply(200, StandInBackend.error("no such request for you: ${call.query["requestId"]}"))
        success(shown(request, s))
    }
    for ((action, status) in listOf("approveMembershipRequest" to "approved", "rejectMembershipRequest" to "rejected"))
        route("apex/DataServerRW?SiteDataServer&$action") { call ->
            val (request, s) = managed(call, call.json["requestId"]?.asString) ?: return@route StandInBackend.Reply(200, StandInBackend.error("no such request for you: ${call.json["requestId"]}"))
            answer(request, s, status)?.let { return@route StandInBackend.Reply(200, StandInBackend.error(it)) }
            StandInBackend.Reply(200, JsonObject().apply { addProperty("status", "success"); addProperty("result", true) })
        }
    // b2: the same request as its site's manager sees it, and the manager's answer (body action: approve or reject).
    route("GET v1/content/sites/membership/request/{siteRequestId}") { call ->
        val (request, s) = managed(call, call.segments[5]) ?: return@route StandInBackend.Reply(404, StandInBackend.error("no such request for you: ${call.segments[5]}"))
        success(shown(request, s))
    }
    route("POST v1/content/sites/{siteId}/membership/approval") { call ->
        val (request, s) = managed(call, call.json["requestId"]?.asString)?.takeIf { it.second["siteId"].asString == call.segments[3] }
            ?: return@route StandInBackend.Reply(404, StandInBackend.error("no such request for you: ${call.json["requestId"]}"))
        val status = when (call.json["action"]?.asString) { "approve" -> "approved"; "reject" -> "rejected"
            else -> return@route StandInBackend.Reply(400, StandInBackend.error("action must be approve or reject")) }
        answer(request, s, status)?.let { return@route StandInBackend.Reply(409, StandInBackend.error(it)) }
        StandInBackend.Reply(200, JsonObject().apply { addProperty("status", "success"); addProperty("result", true) })
    }
    // b1 favourites of the caller: people (people search, filter "favorites") and native videos (file search, same filter).
    route("apex/DataServerRO?peopledataserver&search") { call ->
        val caller = user(call)?.get("id")?.asString ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        if (call.json["filter"] == null) return@route peopleDirectory(call)
        if (call.json["filter"]?.asString != "favorites") return@route StandInBackend.Reply(400, StandInBackend.error("unsupported filter"))
        val ids = data.getAsJsonArray("favouritePeople").map { it.asJsonObject }.filter { it["user"].asString == caller }.map { it["peopleId"].asString }
        val people = data.getAsJsonArray("users").map { it.asJsonObject }.filter { it["id"].asString in ids }
            .map { u -> JsonObject().apply { listOf("id", "name", "title", "department", "location").forEach { k -> u[k]?.let { add(k, it) } }; add("peopleId", u["id"]) } }
        success(JsonObject().apply { add("listOfItems", JsonArray().apply { people.forEach { add(it) } }); addProperty("totalRecords", people.size) })
    }
    route("apex/DataServerRW?FileDataServer&search") { call ->
        val caller = user(call)?.get("id")?.asString ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        if (call.json["filter"]?.asString == "favorites" && call.json["provider"] == null) return@route favouriteFiles(call)
        if (call.json.has("siteId")) return@route siteFiles(call)
        if (call.json["filter"]?.asString != "favorites" || call.json["provider"]?.asString != "native_video")
            return@route StandInBackend.Reply(400, StandInBackend.error("unsupported search"))
        val users = data.getAsJsonArray("users").map { it.asJsonObject }
        val videos = data.getAsJsonArray("nativeVideos").map { it.asJsonObject }.filter { v -> v.getAsJsonArray("favoritedBy").any { it.asString == caller } }.map { v ->
            JsonObject().apply {
                add("id", v["id"]); add("title", v["title"]); addProperty("isFavorited", true)
                users.firstOrNull { it["id"].asString == v["ownerId"].asString }?.let { o -> add("owner", JsonObject().apply { add("id", o["id"]); add("name", o["name"]) }) }
                add("listOfSite", JsonArray().apply { v.getAsJsonArray("siteIds").forEach { id -> site(id.asString)?.let { s -> add(JsonObject().apply { add("id", s["siteId"]); add("name", s["title"]) }) } } })
            }
        }
        success(JsonObject().apply { add("listOfItems", JsonArray().apply { videos.forEach { add(it) } }) })
    }
    route("POST v1/content/sites/{siteId}/people") { call ->
        val s = site(call.segments[3]) ?: return@route StandInBackend.Reply(404, StandInBackend.error("no such site: ${call.segments[3]}"))
        val key = when (call.json["type"]?.asString) { "members" -> "memberIds"; "managers" -> "managerIds"
            else -> return@route StandInBackend.Reply(400, StandInBackend.error("type must be members or managers")) }
        val ids = s.getAsJsonArray(key).map { it.asString }
        val people = data.getAsJsonArray("users").map { it.asJsonObject }.filter { it["id"].asString in ids }
        val from = call.json["nextPageToken"]?.asInt ?: 0
        val size = call.json["size"]?.asInt ?: people.size
        StandInBackend.Reply(200, JsonObject().apply {
            addProperty("status", "success")
            add("listOfItems", JsonArray().apply { people.drop(from).take(size).forEach { u ->
                add(JsonObject().apply { listOf("id", "name", "title", "department", "location").forEach { k -> u[k]?.let { add(k, it) } }; add("peopleId", u["id"]) })
            } })
        })
    }
    // b2 content search (getSearchContent): the stored contents whose title holds q (quotes dropped), a page of size from nextPageToken.
    route("POST v1/content/search") { call ->
        user(call) ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val items = found("searchContent", "title", call.json["q"]?.asString.orEmpty().trim().trim('"'))
        val from = call.json["nextPageToken"]?.asInt ?: 0
        success(JsonObject().apply {
            add("listOfItems", JsonArray().apply { items.drop(from).take(call.json["size"]?.asInt ?: items.size).forEach { add(it) } })
            addProperty("totalRecords", items.size)
        })
    }
}
