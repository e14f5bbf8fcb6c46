package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * The feed on the stand-in backend, working on the stored posts ("feedPosts", newest first, as they are listed): b1 FeedDataServer search (one
 * page of the home, a site's, a content's, the favourite or the matching posts, paged by nextPageToken) and b2 v1/feed list, site/list, search (offset paged), post (a new post) and post actions (v1/feed/{id}/like, favorite, DELETE v1/feed/{id}, the likers at v1/feed/{id}/likes); b1
 * interact (like, unlike, favourite, delete, poll vote, deletecomment: one's own reply), postComment (a reply or a new post), shareContent (a content shared as a post) (reports are PeopleRoutes' reportContent); likes on
 * award comments; recognition posts (recognitionId: a stored recognition, see RecognitionRoutes' give) carry its award, giver, recipients and message; a file's upload (v1/content/static signedurl, then the PUT of its bytes), attached to a new post; and the device's
 * messaging token (b1 RestAPIDataConsumer, b2 v1/notification/device/tokens), stored as given.
 * Each call acts for the user its bearer token signs in; without one it is refused (401).
 */
internal fun StandInBackend.feedRoutes() {
    val posts = { data.getAsJsonArray("feedPosts") }
    val users = { data.getAsJsonArray("users").map { it.asJsonObject } }
    fun strings(post: JsonObject, key: String): JsonArray = post.getAsJsonArray(key) ?: JsonArray().also { post.add(key, it) }
    fun person(id: String?) = JsonObject().apply {
        val user = users().firstOrNull { it["id"].asString == id }
        addProperty("id", id); addProperty("userId", id); addProperty("peopleId", id)
        addProperty("name", user?.get("name")?.asString ?: ""); addProperty("img", "")
    }
    /** A recognition post's award (with its values and expertise), giver, recipients and message, from the stored recognition it names. */
    fun recognition(post: JsonObject): JsonObject? {
        val given = data.getAsJsonArray("recognitions")?.map { it.asJsonObject }?.firstOrNull { it["id"].asString == post["recognitionId"]?.asString } ?: return null
        fun named(key: String, ids: com.google.gson.JsonElement?) = JsonArray().apply {
            ids?.asJsonArray?.forEach { id -> data.getAsJsonArray(key)?.firstOrNull { it.asJsonObject["id"] == id }?.let(::add) }
        }
        val award = data.getAsJsonArray("awards")?.map { it.asJsonObject }?.firstOrNull { it["id"] == given["awardId"] }?.deepCopy() ?: JsonObject()
        award.add("dorlaZa", named("companyValues", given["dorlaZa"]))
        award.add("expertise", named("expertises", given["expertise"]))
        return JsonObject().apply {
            add("award", award); add("message", given["message"]); add("giver", person(given["giver"]?.asString))
            add("recipients", JsonArray().apply { given.getAsJsonArray("recipients").forEach { add(person(it.asString)) } })
        }
    }
    fun item(post: JsonObject, me: String) = JsonObject().apply {
        listOf("id", "postType", "body", "siteId", "contentId", "listOfFiles").forEach { key -> post[key]?.let { add(key, it) } }
        // A content shared to the feed is a post on that content, as the app reads it (its feeds list no "share" type).
        if (post["postType"]?.asString == "share") {
            addProperty("postType", "post")
            val shared = data.getAsJsonArray("contents")?.map { it.asJsonObject }?.firstOrNull { it["id"] == post["contentId"] }
            add("postedOn", JsonObject().apply { add("id", post["contentId"]); add("name", shared?.get("title")); add("title", shared?.get("title")); add("type", shared?.get("type")) })
        }
        val likes = strings(post, "likes")
        addProperty("likeCount", likes.size())
        addProperty("isLiked", likes.any { it.asString == me })
        add("authoredBy", person(post["authorId"]?.asString))
        add("listOfPost", JsonArray())
        recognition(post)?.let { r ->
            addProperty("subType", "RECOGNITION"); add("draleLorMessage", r["message"]); add("awardDetail", r["award"])
            add("recognitionAwardedBy", r["giver"]); add("recognitionAwardedTo", r["recipients"])
        }
        post.getAsJsonArray("poll")?.let { options ->
            add("poll", JsonArray().apply {
                options.map { it.asJsonObject }.forEach { o ->
                    val votes = strings(o, "votes")
                    add(JsonObject().apply { add("id", o["id"]); add("text", o["text"]); addProperty("votes", votes.size()); addProperty("voted", votes.any { it.asString == me }) })
                }
            })
        }
        val comments = strings(post, "comments").map { it.asJsonObject }
        add("recentComments", JsonObject().apply {
            addProperty("total", comments.size)
            add("listOfRecentComments", JsonArray().apply {
                comments.forEach { c -> add(JsonObject().apply { add("id", c["id"]); add("body", c["body"]); add("authoredBy", person(c["authorId"]?.asString)) }) }
            })
        })
    }
    fun success(result: JsonObject? = null) = StandInBackend.Reply(200, JsonObject().apply {
        addProperty("status", "success"); addProperty("message", "")
        if (result != null) add("result", result)
    })
    /** A b1 route, also under the services path that the app uses when the org is not on apex. */
    fun b1(key: String, handler: (StandInBackend.Call, String) -> StandInBackend.Reply) {
        val signedIn = { call: StandInBackend.Call ->
            user(call)?.let { handler(call, it["id"].asString) } ?: StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        }
        route(key, signedIn)
        route(key.replace("apex/", "services/apexrest/Corpnet/"), signedIn)
    }
    fun sharedFiles() = data.getAsJsonArray("sharedFiles") ?: JsonArray().also { data.add("sharedFiles", it) }
    // A file to attach (name, size, mime_type): its id and the URL its bytes go to; the PUT there stores them.
    route("POST v1/content/static/signedurl/upload") { call ->
        val me = user(call)?.get("id")?.asString ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val name = call.json["name"]?.asString
        if (name.isNullOrBlank()) return@route StandInBackend.Reply(400, StandInBackend.error("no file name"))
        val file = JsonObject().apply {
            addProperty("id", "sf${sharedFiles().size() + 1}"); addProperty("name", name); addProperty("authorId", me)
            addProperty("mimeType", call.json["mime_type"]?.asString.orEmpty())
        }
        sharedFiles().add(file)
        StandInBackend.Reply(200, JsonObject().apply {
            add("result", JsonObject().apply { add("file_id", file["id"]); addProperty("upload_url", "${baseUrl}v1/content/static/upload/${file["id"].asString}") })
        })
    }
    route("PUT v1/content/static/upload/{id}") { call ->
        val file = sharedFiles().map { it.asJsonObject }.firstOrNull { it["id"].asString == call.segments[4] && !it.has("size") }
            ?: return@route StandInBackend.Reply(404, StandInBackend.error("no such upload"))
        file.addProperty("content", call.body)
        file.addProperty("size", call.body.length)
        success()
    }
    fun find(id: String?) = posts().map { it.asJsonObject }.firstOrNull { it["id"].asString == id && it["deleted"]?.asBoolean != true }

    b1("apex/DataServerRW?FeedDataServer&search") { call, me ->
        val q = call.query
        val subject = q["subjectId"].orEmpty()
        val term = q["term"].orEmpty().lowercase()
        val matching = posts().map { it.asJsonObject }.filter { it["deleted"]?.asBoolean != true }.filter { post ->
            when (q["type"]) {
                "site" -> post["siteId"]?.asString == subject
                "content" -> post["contentId"]?.asString == subject && post["postType"]?.asString != "share"
                "bookmarked" -> strings(post, "bookmarkedBy").any { it.asString == me }
                "search" -> post["body"].asString.lowercase().contains(term)
                else -> true
            }
        }
        val offset = q["nextPageToken"]?.toIntOrNull() ?: 0
        val size = q["size"]?.toIntOrNull() ?: 15
        val page = matching.drop(offset).take(size)
        success(JsonObject().apply {
            addProperty("total", matching.size)
            addProperty("postCount", matching.size)
            add("listOfItems", JsonArray().apply { page.forEach { add(item(it, me)) } })
            if (offset + size < matching.size) addProperty("nextPageToken", (offset + size).toString())
        })
    }
    // b2: one page of the home feed (each post with its metadata, which the b2 row reads), a site's feed (siteId) or the posts matching q (each hit wrapped in "item"), paged by nextPageToken or offset.
    listOf("list", "site/list", "search").forEach { kind ->
        route("POST v1/feed/$kind") { call ->
            val me = user(call)?.get("id")?.asString ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
            val body = call.json
            val term = body["q"]?.asString.orEmpty().lowercase()
            val matching = posts().map { it.asJsonObject }.filter { it["deleted"]?.asBoolean != true }.filter { post ->
                when (kind) {
                    "site/list" -> post["siteId"]?.asString == body["siteId"]?.asString
                    "search" -> post["body"].asString.lowercase().contains(term)
                    else -> true
                }
            }
            val offset = (if (kind == "search") body["offset"] else body["nextPageToken"])?.asInt ?: 0
            val size = body["size"]?.asInt ?: 15
            val page = matching.drop(offset).take(size).map { post -> item(post, me).apply {
                add("metadata", JsonObject().apply { recognition(post)?.let { r -> val award = r.getAsJsonObject("award")
                    add("award", award); add("recognitionAwardedTo", r["recipients"]); add("dorlaZa", award["dorlaZa"]); add("expertise", award["expertise"]) } })
                addProperty("isFavorited", strings(post, "bookmarkedBy").any { it.asString == me }) } }
            success(JsonObject().apply {
                addProperty("total", matching.size)
                add("listOfItems", JsonArray().apply { page.forEach { add(if (kind == "search") JsonObject().apply { add("item", it) } else it) } })
                if (offset + size < matching.size) addProperty("nextPageToken", offset + size)
            })
        }
    }
    // b2: a new post (textBody, on site_id or content_id when given), stored whole before the reply, which echoes REQUEST-ID.
    route("POST v1/feed/post") { call ->
        val me = user(call)?.get("id")?.asString ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val text = call.json["textBody"]?.asString
        if (text.isNullOrBlank()) return@route StandInBackend.Reply(400, StandInBackend.error("no text"))
        val post = JsonObject().apply {
            addProperty("id", "p" + System.nanoTime()); addProperty("postType", "post"); addProperty("body", text); addProperty("authorId", me)
            call.json["site_id"]?.let { add("siteId", it) }
            call.json["content_id"]?.let { add("contentId", it) }
        }
        posts().asList().add(0, post)
        StandInBackend.Reply(200, success(item(post, me)).body, call.header("REQUEST-ID")?.let { mapOf("REQUEST-ID" to it) } ?: emptyMap())
    }
    b1("apex/DataServerRW?FeedDataServer&interact") { call, me ->
        val action = call.json["action"]?.asString
        val post = find(call.json["feedElementId"]?.asString)
            ?: return@b1 StandInBackend.Reply(404, StandInBackend.error("no such post"))
        fun toggle(key: String, on: Boolean) = strings(post, key).apply {
            removeAll { it.asString == me }
            if (on) add(me)
        }
        when (action) {
            "likefeed", "unlikefeed" -> toggle("likes", action == "likefeed")
            "toggleFavorite" -> toggle("bookmarkedBy", call.json["setBookmark"]?.asBoolean == true)
            "deletefeed" -> post.addProperty("deleted", true)
            "deletecomment" -> if (!strings(post, "comments").removeAll { it.asJsonObject["id"].asString == call.json["commentId"]?.asString && it.asJsonObject["authorId"]?.asString == me })
                return@b1 StandInBackend.Reply(404, StandInBackend.error("no such reply of yours"))
            "vote" -> {
                val options = post.getAsJsonArray("poll") ?: return@b1 StandInBackend.Reply(400, StandInBackend.error("not a poll"))
                options.forEach { strings(it.asJsonObject, "votes").removeAll { v -> v.asString == me } }
                val chosen = options.map { it.asJsonObject }.firstOrNull { it["id"].asString == call.json["choice"]?.asString }
                    ?: return@b1 StandInBackend.Reply(400, StandInBackend.error("no such choice"))
                strings(chosen, "votes").add(me)
            }
            else -> return@b1 StandInBackend.Reply(400, StandInBackend.error("unknown action $action"))
        }
        success()
    }
    // postComment: a reply (data.feedElementId names the post) stored in its comments, else a new post on data.subjectId.
    b1("apex/DataServerRW?FeedDataServer&postComment") { call, me ->
        val text = call.json["textBody"]?.asString
        // The post's files: those of the user's uploads that it names (file_id), as stored.
        val files = JsonArray().apply {
            call.json["listOfFiles"]?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { f ->
                val id = f.asJsonObject["file_id"]?.asString
                sharedFiles().map { it.asJsonObject }.firstOrNull { it["id"].asString == id && it["authorId"].asString == me && it.has("size") }
                    ?.let { add(JsonObject().apply { add("id", it["id"]); add("name", it["name"]); add("size", it["size"]) }) }
            }
        }
        if (text.isNullOrBlank() && files.size() == 0) return@b1 StandInBackend.Reply(400, StandInBackend.error("no text"))
        val parentId = call.json["feedElementId"]?.asString
        val result = if (parentId != null) {
            val post = find(parentId) ?: return@b1 StandInBackend.Reply(404, StandInBackend.error("no such post"))
            val comment = JsonObject().apply { addProperty("id", "c" + System.nanoTime()); addProperty("body", text); addProperty("authorId", me) }
            strings(post, "comments").add(comment)
            JsonObject().apply { add("id", comment["id"]); add("body", comment["body"]); add("authoredBy", person(me)); addProperty("feedElementId", parentId) }
        } else {
            val post = JsonObject().apply {
                addProperty("id", "p" + System.nanoTime()); addProperty("postType", "post"); addProperty("body", text.orEmpty()); addProperty("authorId", me)
                if (files.size() > 0) add("listOfFiles", files)
                call.json["subjectId"]?.takeIf { it.isJsonPrimitive && it.asString != "me" }?.let { add("siteId", it) }
                call.json["contentId"]?.takeIf { it.isJsonPrimitive }?.let { add("contentId", it) }
            }
            posts().asList().add(0, post)
            item(post, me)
        }
        val reply = success(result)
        StandInBackend.Reply(200, reply.body, call.header("REQUEST-ID")?.let { mapOf("REQUEST-ID" to it) } ?: emptyMap())
    }
    // shareContent: a content shared to the feed (form fields contentId, textBody, siteId), stored as a new post on it, in the given site's feed, else its content's.
    b1("apex/DataServerRW?FeedDataServer&shareContent") { call, me ->
        val contentId = call.form["contentId"]
        if (contentId.isNullOrBlank()) return@b1 StandInBackend.Reply(400, StandInBackend.error("no content"))
        val siteId = call.form["siteId"] ?: data.getAsJsonArray("contents")?.map { it.asJsonObject }?.firstOrNull { it["id"].asString == contentId }?.getAsJsonObject("site")?.get("siteId")?.asString
        posts().asList().add(0, JsonObject().apply {
            addProperty("id", "p" + System.nanoTime()); addProperty("postType", "share"); addProperty("body", call.form["textBody"].orEmpty())
            addProperty("authorId", me); addProperty("contentId", contentId); siteId?.let { addProperty("siteId", it) }
        })
        success()
    }
    // A like on an award's comment (PUT) or its removal (DELETE), stored in the comment's "likedBy".
    route("recognition/recognition/{id}/comment/{commentId}/like") { call ->
        val me = user(call)?.get("id")?.asString ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val award = data.getAsJsonArray("recognitions").map { it.asJsonObject }.firstOrNull { it["id"].asString == call.segments[2] }
        val comment = award?.getAsJsonArray("comments")?.map { it.asJsonObject }?.firstOrNull { it["id"].asString == call.segments[4] }
            ?: return@route StandInBackend.Reply(404, StandInBackend.error("no such comment"))
        val likedBy = strings(comment, "likedBy").apply { removeAll { it.asString == me } }
        if (call.method != "DELETE") likedBy.add(me)
        success()
    }
    val storeToken = { fields: Map<String, String?> ->
        data.getAsJsonArray("deviceTokens").add(JsonObject().apply { fields.forEach { (k, v) -> addProperty(k, v) } })
    }
    b1("POST apex/RestAPIDataConsumer") { call, me ->
        if (call.query["token"].isNullOrEmpty()) return@b1 StandInBackend.Reply(400, StandInBackend.error("no token"))
        storeToken(mapOf("user" to me, "token" to call.query["token"], "bundleId" to call.query["bundleId"], "appVersion" to call.query["appVersion"]))
        success()
    }
    route("POST v1/notification/device/tokens") { call ->
        val me = user(call)?.get("id")?.asString ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val body = runCatching { JsonParser.parseString(call.body).asJsonObject }.getOrDefault(JsonObject())
        val token = body["token"]?.asString
        if (token.isNullOrEmpty()) return@route StandInBackend.Reply(400, StandInBackend.error("no token"))
        storeToken(mapOf("user" to me, "token" to token, "bundleId" to body["bundleId"]?.asString, "appVersion" to body["appVersion"]?.asString))
        success()
    }
    // b2 post actions on the stored posts: like or unlike (action), favourite or unfavourite (id, action), delete (the author's own post); a post's likers.
    fun b2(key: String, handler: (StandInBackend.Call, String) -> StandInBackend.Reply) = route(key) { call ->
        user(call)?.let { handler(call, it["id"].asString) } ?: StandInBackend.Reply(401, StandInBackend.error("not signed in"))
    }
    fun mark(post: JsonObject, key: String, me: String, on: Boolean) = strings(post, key).apply { removeAll { it.asString == me }; if (on) add(me) }
    val noPost = { StandInBackend.Reply(404, StandInBackend.error("no such post")) }
    b2("POST v1/feed/{postId}/like") { call, me ->
        val post = find(call.segments[2]) ?: return@b2 noPost()
        val on = when (call.json["action"]?.asString) { "like" -> true; "unlike" -> false
            else -> return@b2 StandInBackend.Reply(400, StandInBackend.error("action must be like or unlike")) }
        mark(post, "likes", me, on)
        success()
    }
    b2("POST v1/feed/favorite") { call, me ->
        val post = find(call.json["id"]?.asString) ?: return@b2 noPost()
        val on = when (call.json["action"]?.asString) { "favorite" -> true; "unfavorite" -> false
            else -> return@b2 StandInBackend.Reply(400, StandInBackend.error("action must be favorite or unfavorite")) }
        mark(post, "bookmarkedBy", me, on)
        success()
    }
    b2("DELETE v1/feed/{postId}") { call, me ->
        val post = find(call.segments[2]) ?: return@b2 noPost()
        if (post["authorId"]?.asString != me) return@b2 StandInBackend.Reply(403, StandInBackend.error("not your post"))
        post.addProperty("deleted", true)
        success()
    }
    b2("GET v1/feed/{postId}/likes") { call, _ ->
        val post = find(call.segments[2]) ?: return@b2 noPost()
        StandInBackend.Reply(200, JsonObject().apply {
            addProperty("status", "success"); add("result", JsonArray().apply { strings(post, "likes").forEach { add(person(it.asString)) } })
        })
    }
}
