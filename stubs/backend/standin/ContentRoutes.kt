package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant

/**
 * Content detail on the stand-in backend: the stored contents ("contents") with each user's
 * likes, bookmarks, RSVPs (answer and note), reads, sentiment ratings, review and validation
 * state kept on them; the detail shows the state of the user whom the call's token signs in. A person's contents (b1 search, filter author) list theirs.
 */
internal fun StandInBackend.contentRoutes() {
    val contents = data.getAsJsonArray("contents").map { it.asJsonObject }
    fun content(id: String?) = contents.firstOrNull { it["id"].asString == id }
    fun ok(result: JsonElement? = null) = StandInBackend.Reply(200, JsonObject().apply {
        addProperty("status", "success")
        result?.let { add("result", it) }
    })
    val missing = StandInBackend.Reply(404, StandInBackend.error("no such content"))
    fun userId(call: StandInBackend.Call) = user(call)?.get("id")?.asString ?: "u1"
    fun map(c: JsonObject, key: String) = c.getAsJsonObject(key) ?: JsonObject().also { c.add(key, it) }
    fun people(c: JsonObject, key: String) = c.getAsJsonArray(key) ?: JsonArray().also { c.add(key, it) }
    fun toggle(list: JsonArray, id: String, on: Boolean) {
        list.removeAll { it.asString == id }
        if (on) list.add(id)
    }
    val stateKeys = setOf("rsvps", "likedBy", "bookmarkedBy", "readBy", "ratings", "history", "awareness", "awarenessAnswers")

    /** An album's media as listed: a photo with stored bytes ("contentBase64") gets the address where they are served as its "img". */
    fun media(album: JsonObject, m: JsonObject) = m.deepCopy().apply {
        remove("contentBase64")?.let { addProperty("img", "${baseUrl}v1/content/albums/${album["id"].asString}/media/${m["id"].asString}/image") }
    }

    /** The content as [userId] sees it: counts and the user's own answers, without the other users' state. */
    fun detail(c: JsonObject, userId: String): JsonObject {
        val view = JsonObject()
        c.entrySet().filter { it.key !in stateKeys }.forEach { view.add(it.key, it.value.deepCopy()) }
        view.add("contentId", c["id"])
        val likes = people(c, "likedBy")
        // its stored count (as the lists give it, kept in step with its likers), else its likers'
        view.addProperty("likeCount", c["likeCount"]?.asInt ?: likes.size())
        view.addProperty("isLiked", likes.any { it.asString == userId })
        view.addProperty("isFavorited", people(c, "bookmarkedBy").any { it.asString == userId })
        map(c, "readBy")[userId]?.let { view.addProperty("hasRead", true); view.add("readAt", it) }
        // An event with a time zone: its start and end in that zone (ISO with its offset), which its calendar entry reads.
        c["timezoneIso"]?.asString?.let { zone ->
            fun iso(key: String) = c[key]?.asString?.let { java.time.LocalDateTime.parse(it.take(19)).atZone(java.time.ZoneId.of(zone))
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")) }
            view.add("eventDetailDateModel", JsonObject().apply { addProperty("startDateIso", iso("startsAt")); addProperty("endDateIso", iso("endsAt")) })
        }
        // An album's media, in the order added, as the detail's list of media (a stored photo at the address that serves it).
        c.getAsJsonArray("albumMedia")?.let { view.add("listOfMedia", JsonArray().apply { it.forEach { m -> add(media(c, m.asJsonObject)) } }) }
        view.getAsJsonObject("rsvp")?.let { rsvp ->
            val rsvps = map(c, "rsvps")
            rsvp.addProperty("attendingCount", rsvps.entrySet().count { it.value.asJsonObject["choice"].asString == "y" })
            rsvps[userId]?.asJsonObject?.let {
                rsvp.add("respondedWith", it["choice"])
                rsvp.add("noteValue", it["note"])
                rsvp.add("note", it["note"])
            }
        }
        return view
    }

    route("v1/content/detail") { call -> content(call.query["contentId"])?.let { ok(detail(it, userId(call))) } ?: missing }

    contents.forEach { c ->
        val id = c["id"].asString
        // An RSVP: choice y, n or m; a yes keeps its note.
        route("v1/content/events/$id/rsvp") { call ->
            val choice = call.json["choice"]?.asString
            if (choice !in setOf("y", "n", "m")) StandInBackend.Reply(400, StandInBackend.error("choice must be y, n or m"))
            else {
                map(c, "rsvps").add(userId(call), JsonObject().apply {
                    addProperty("choice", choice)
                    if (choice == "y") add("note", call.json["note"])
                })
                ok()
            }
        }
        route("v1/content/events/$id/attendees/list") { _ ->
            val users = data.getAsJsonArray("users").map { it.asJsonObject }
            val items = JsonArray()
            map(c, "rsvps").entrySet().filter { it.value.asJsonObject["choice"].asString == "y" }.forEach { (uid, _) ->
                users.firstOrNull { it["id"].asString == uid }?.let { u ->
                    items.add(JsonObject().apply { addProperty("peopleId", uid); add("name", u["name"]); add("title", u["title"]) })
                }
            }
            ok().also { (it.body as JsonObject).apply { add("listOfItems", items); addProperty("totalRecords", items.size()) } }
        }
        // A moderator's review: approve publishes, reject keeps the comment in the moderation history.
        route("PUT v1/content/sites/${c.getAsJsonObject("site")?.get("siteId")?.asString}/content/$id/approval") { call ->
            when (call.json["action"]?.asString) {
                "approve" -> { c.addProperty("status", "published"); ok() }
                "reject" -> {
                    val comment = call.json["rejectionComment"]?.asString
                    if (comment.isNullOrBlank()) StandInBackend.Reply(400, StandInBackend.error("a rejection needs a comment"))
                    else {
                        people(c, "history").add(JsonObject().apply {
                            addProperty("comment", comment); addProperty("reason", comment)
                            addProperty("createdAt", Instant.now().toString()); add("user", user(call))
                        })
                        c.addProperty("status", "rejected")
                        ok()
                    }
                }
                else -> StandInBackend.Reply(400, StandInBackend.error("action must be approve or reject"))
            }
        }
        // An album's media as files (b2): each photo and video in the order added, a video by its entry at the video service.
        if (c["type"].asString == "album") route("GET v1/content/albums/$id/media") { _ ->
            val items = JsonArray().apply {
                people(c, "albumMedia").map { it.asJsonObject }.forEach { m ->
                    add(JsonObject().apply { add("id", m["id"]); add("title", m["title"]); add("type", m["type"]); add("url", media(c, m)["img"] ?: m["entryId"]) })
                }
            }
            ok().also { (it.body as JsonObject).apply { add("listOfItems", items); addProperty("totalRecords", items.size()) } }
        }
        // An album photo's stored bytes, at the address its listing gives.
        if (c["type"].asString == "album") route("GET v1/content/albums/$id/media/{mediaId}/image") { call ->
            val m = people(c, "albumMedia").map { it.asJsonObject }.firstOrNull { it["id"].asString == call.segments[5] && it.has("contentBase64") }
                ?: return@route StandInBackend.Reply(404, StandInBackend.error("no such photo"))
            StandInBackend.fileReply(m)
        }
        route("POST v1/content/$id/mustread/read") { call -> map(c, "readBy").addProperty(userId(call), Instant.now().toString()); ok() }
        route("GET v1/content/$id/mustread") { call ->
            val readAt = map(c, "readBy")[userId(call)]
            StandInBackend.Reply(200, JsonObject().apply { addProperty("isRead", readAt != null); add("readAt", readAt) })
        }
        // The content's awareness check (off where it has none) and each user's submitted answers.
        route("v1/awareness/$id/configuration") { _ -> StandInBackend.Reply(200, c.getAsJsonObject("awareness") ?: JsonObject().apply { addProperty("enabled", false) }) }
        route("v1/awareness/$id/participation") { call ->
            val answers = map(c, "awarenessAnswers")
            if (call.method == "POST") answers.add(userId(call), JsonObject().apply {
                add("answers", call.json.getAsJsonArray("answers") ?: JsonArray()); addProperty("participatedAt", Instant.now().toString())
            })
            StandInBackend.Reply(200, JsonObject().apply {
                addProperty("participated", answers.has(userId(call)))
                add("createdAt", c.getAsJsonObject("awareness")?.get("createdAt"))
            })
        }
        route("v1/sentiment/$id/configuration") { _ -> StandInBackend.Reply(200, data.getAsJsonObject("sentimentConfig")) }
        // The user's rating (1 best .. 5) and the content's totals.
        route("v1/sentiment/$id") { call ->
            val ratings = map(c, "ratings")
            if (call.method == "POST") ratings.add(userId(call), JsonObject().apply {
                add("rating", call.json["rating"]); add("feedback", call.json["feedback"]); addProperty("ratedAt", Instant.now().toString())
            })
            val mine = ratings[userId(call)]?.asJsonObject
            val values = ratings.entrySet().mapNotNull { it.value.asJsonObject["rating"]?.takeIf { r -> !r.isJsonNull }?.asInt }
            StandInBackend.Reply(200, JsonObject().apply {
                addProperty("enabled", data.getAsJsonObject("sentimentConfig")["enabled"].asBoolean)
                mine?.entrySet()?.forEach { add(it.key, it.value) }
                addProperty("totalRatings", values.size)
                if (values.isNotEmpty()) addProperty("weightedAverage", values.average())
                add("ratings", JsonArray().apply { (1..5).forEach { r -> add(values.count { it == r }) } })
            })
        }
    }
    route("apex/DataServerRO?UtilityDataServer&getListenerSuiteJwt") { call ->
        ok(JsonObject().apply { addProperty("token", issueToken(userId(call))) })
    }
    // b1 like and bookmark: data {contentId, type, action like|unlike} (a stored count moves with the likers); query recordId, action bookmark|unbookmark.
    route("apex/DataServerRW?ContentDataServer&likeContent") { call ->
        content(call.json["contentId"]?.asString)?.let { c ->
            val likes = people(c, "likedBy")
            val before = likes.size()
            toggle(likes, userId(call), call.json["action"]?.asString == "like")
            c["likeCount"]?.let { c.addProperty("likeCount", it.asInt + likes.size() - before) }
            ok()
        } ?: missing
    }
    listOf("bookmark", "unbookmark").forEach { action ->
        route("apex/DataServerRW?ToggleBookmarkDataServer&$action") { call ->
            content(call.query["recordId"])?.let { c -> toggle(people(c, "bookmarkedBy"), userId(call), action == "bookmark"); ok() } ?: missing
        }
    }
    route("apex/DataServerRO?AllContentDataServer&getModerationHistory") { call ->
        content(call.json["id"]?.asString)?.let { c ->
            val items = JsonArray().apply { people(c, "history").reversed().take(call.json["size"]?.asInt ?: 10).forEach { add(it) } }
            ok().also { (it.body as JsonObject).add("listOfItems", items) }
        } ?: missing
    }
    // b1 contents by a person (a profile's list): data {filter "author", peopleId, status, sortBy "publishedNewest", size, includeTotal}.
    route("apex/DataServerRO?AllContentDataServer&search") { call ->
        val q = call.json
        if (q["filter"]?.asString != "author") return@route StandInBackend.Reply(400, StandInBackend.error("unsupported filter"))
        val mine = contents.filter { c -> c.getAsJsonObject("authoredBy")?.get("peopleId")?.asString == q["peopleId"]?.asString &&
            (q["status"] == null || c["status"]?.asString == q["status"].asString) }
            .let { all -> if (q["sortBy"]?.asString == "publishedNewest") all.sortedByDescending { it["publishedAt"]?.asString.orEmpty() } else all }
        ok(JsonObject().apply {
            add("listOfItems", JsonArray().apply { mine.take(q["size"]?.asInt ?: mine.size).forEach { add(detail(it, userId(call))) } })
            if (q["includeTotal"]?.asBoolean == true) addProperty("totalRecords", mine.size)
        })
    }
    // b1 validation of a content by its owner or a site manager: data {contentId, isValid | type, siteId}.
    route("apex/DataServerRW?AllContentDataServer&setValid") { call ->
        content(call.json["contentId"]?.asString)?.let { c ->
            c.addProperty("isValid", call.json["isValid"]?.asBoolean ?: false)
            c.addProperty("validationRequired", false)
            c.addProperty("lastValidatedAt", Instant.now().toString()); c.addProperty("lastValidatedBy", userId(call))
            ok(com.google.gson.JsonPrimitive(true))
        } ?: missing
    }
    route("apex/DataServerRW?AllContentDataServer&dismissValidation") { call ->
        content(call.json["contentId"]?.asString)?.let { c ->
            if (call.json["type"]?.asString != "required") StandInBackend.Reply(400, StandInBackend.error("type must be required"))
            else { c.addProperty("validationRequired", false); ok(com.google.gson.JsonPrimitive(true)) }
        } ?: missing
    }
    route("apex/DataServerRW?AllContentDataServer&unpublish") { call ->
        content(call.json["contentId"]?.asString)?.let { c ->
            val siteId = c.getAsJsonObject("site")?.get("siteId")?.asString
            if (siteId == null || siteId != call.query["siteId"] || siteId != call.json["siteId"]?.asString)
                StandInBackend.Reply(400, StandInBackend.error("the content is not in that site"))
            else {
                if (call.json["setPublishedBool"]?.asBoolean == false) c.addProperty("status", "unpublished")
                ok(detail(c, userId(call)))
            }
        } ?: missing
    }
    // A content view that a link's utm source brought: stored with the viewer and the time, for a stored content only.
    route("apex/DataServerRW?AnalyticsTrackingDataServer&null") { call ->
        content(call.json["contentId"]?.asString)?.let {
            val view = call.json.deepCopy().apply { addProperty("userId", userId(call)); addProperty("trackedAt", Instant.now().toString()) }
            (data.getAsJsonArray("contentViews") ?: JsonArray().also { data.add("contentViews", it) }).add(view)
            ok(view)
        } ?: missing
    }
    // The translation service (its URL setting aurora.translationUrl points here): each word of q's text (markup kept) is
    // looked up in the word table of its language pair, unknown words stay as they are.
    System.setProperty("aurora.translationUrl", baseUrl)
    route("GET language/translate/v2") { call ->
        val words = data.getAsJsonObject("translationWords").getAsJsonObject("${call.query["source"]}>${call.query["target"]}")
        if (words == null) StandInBackend.Reply(400, StandInBackend.error("unsupported language pair"))
        else {
            val text = Regex("<[^>]*>|\\p{L}+").replace(call.query["q"].orEmpty()) { m ->
                val w = words[m.value.lowercase()]?.asString
                if (m.value.startsWith("<") || w == null) m.value else if (m.value[0].isUpperCase()) w.replaceFirstChar { it.uppercase() } else w
            }
            StandInBackend.Reply(200, JsonObject().apply {
                add("data", JsonObject().apply { add("translations", JsonArray().apply { add(JsonObject().apply { addProperty("translatedText", text) }) }) })
            })
        }
    }
    // The video service: the player's address for the partner with a session key for the user, and a plain stand-in
    // player page for a stored entry of that partner (its title and a video element), in place of the hosted player.
    val video = data.getAsJsonObject("videoService")
    route("GET v1/video/token") { call ->
        ok(JsonObject().apply {
            addProperty("playerUrl", "${baseUrl}video/player?partner_id=${video["partnerId"]}&uiconf_id=${video["uiconfId"]}")
            add("accessToken", JsonObject().apply { addProperty("ks", issueToken(userId(call))) })
            add("partnerId", video["partnerId"])
        })
    }
    route("GET video/player") { call ->
        val entry = data.getAsJsonArray("videos").map { it.asJsonObject }.firstOrNull { it["entryId"].asString == call.query["entry_id"] }
        if (entry == null || call.query["partner_id"] != video["partnerId"].asString) StandInBackend.Reply(404, StandInBackend.error("no such video"))
        else StandInBackend.Reply(200, com.google.gson.JsonPrimitive("<html><body><h1>${entry["title"].asString}</h1><video data-entry-id=\"${entry["entryId"].asString}\" " +
            "controls ${if (call.query["flashvars[autoPlay]"] == "true") "autoplay" else ""}></video></body></html>"), mapOf("Content-Type" to "text/html"))
    }
    // An entry's processing state at the video service (body {entryId, partnerId, ks}), and a content's inline video marked
    // ready (data {entryId, status}): the contents that embed the entry keep its new status.
    route("POST v1/video/status") { call ->
        val entry = data.getAsJsonArray("videos").map { it.asJsonObject }.firstOrNull { it["entryId"].asString == call.json["entryId"]?.asString }
        if (entry == null || call.json["partnerId"]?.asString != video["partnerId"].asString) StandInBackend.Reply(404, StandInBackend.error("no such video"))
        else StandInBackend.Reply(200, JsonObject().apply { add("id", entry["entryId"]); add("status", entry["status"]) })
    }
    route("apex/DataServerRW?VideoDataServer&updateVideoStatus") { call ->
        val id = call.json["entryId"]?.asString
        val status = call.json["status"]?.takeIf { it.isJsonPrimitive }?.asInt
        val embedded = contents.flatMap { c -> c.getAsJsonArray("listOfInlineVideos")?.map { it.asJsonObject }.orEmpty() }.filter { it["id"].asString == id }
        if (embedded.isEmpty() || status == null) StandInBackend.Reply(200, StandInBackend.error("no such inline video: $id"))
        else {
            embedded.forEach { it.addProperty("status", status) }
            ok()
        }
    }
    // Files the user uploads (multipart, part "fileData"), kept with their name, bytes as they came, type and owner; an album
    // takes an uploaded file of its viewer as media (data {albumId, fileId, type image|video}), a photo with its bytes.
    val files = data.getAsJsonArray("uploadedFiles") ?: JsonArray().also { data.add("uploadedFiles", it) }
    route("POST services/data/v44.0/connect/files/users/me") { call ->
        val text = String(call.bytes, Charsets.ISO_8859_1) // one char a byte, so the part's content goes back to its bytes
        val head = text.substringBefore("\r\n\r\n")
        val name = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)?.let { String(it.toByteArray(Charsets.ISO_8859_1)) }
        val bytes = text.substringAfter("\r\n\r\n", "").substringBeforeLast("\r\n--", "").toByteArray(Charsets.ISO_8859_1)
        if (name == null || "name=\"fileData\"" !in head) StandInBackend.Reply(400, StandInBackend.error("no file"))
        else {
            val id = "069" + java.util.UUID.randomUUID().toString().take(8)
            files.add(JsonObject().apply {
                addProperty("id", id); addProperty("name", name); addProperty("size", bytes.size); addProperty("ownerId", userId(call))
                addProperty("contentBase64", java.util.Base64.getEncoder().encodeToString(bytes))
                addProperty("mimeType", Regex("Content-Type: *([^\r\n;]+)", RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1) ?: "application/octet-stream")
            })
            StandInBackend.Reply(201, JsonObject().apply { add("result", JsonObject().apply { addProperty("file_id", id) }) })
        }
    }
    route("apex/DataServerRW?SiteAddAlbumDataServer&submitMedia") { call ->
        val album = content(call.json["albumId"]?.asString)?.takeIf { it["type"].asString == "album" }
        val file = files.map { it.asJsonObject }.firstOrNull { it["id"].asString == call.json["fileId"]?.asString && it["ownerId"].asString == userId(call) }
        val type = call.json["type"]?.asString
        if (album == null || file == null || type !in setOf("image", "video")) StandInBackend.Reply(400, StandInBackend.error("no such album or file"))
        else {
            val media = JsonObject().apply {
                addProperty("id", "m" + (people(album, "albumMedia").size() + 1)); addProperty("fileId", file["id"].asString)
                addProperty("type", type); addProperty("addedBy", userId(call)); addProperty("addedAt", Instant.now().toString())
                if (type == "image") { add("contentBase64", file["contentBase64"]); add("mimeType", file["mimeType"]) }
            }
            people(album, "albumMedia").add(media)
            ok(media(album, media))
        }
    }
}
