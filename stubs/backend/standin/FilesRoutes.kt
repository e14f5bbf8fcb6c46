package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Files and social campaigns on the stand-in backend. Campaigns: the newest first, in pages of the
 * size asked for (the page token is the index of the next campaign, absent on the last page), each
 * network marked shared when the signed-in user has a share recorded for it. Alerts (b1 and b2): the signed-in
 * user's active alerts, those sent to the user and not dismissed by the user.
 */
internal fun StandInBackend.filesRoutes() {
    fun campaigns() = data.getAsJsonArray("campaigns").map { it.asJsonObject }.sortedByDescending { it["createdAt"].asString }
    fun shares(call: StandInBackend.Call): JsonObject {
        val user = sessions[call.token] ?: ""
        return data.getAsJsonObject("campaignShares").getAsJsonObject(user) ?: JsonObject().also { data.getAsJsonObject("campaignShares").add(user, it) }
    }
    route("POST campaigns/list") { call ->
        val size = call.json["size"]?.asInt ?: 12
        val start = call.json["nextPageToken"]?.asString?.toIntOrNull() ?: 0
        val all = campaigns()
        val shared = shares(call)
        val page = JsonArray()
        all.drop(start).take(size).forEach { campaign ->
            val item = campaign.deepCopy()
            val done = shared.getAsJsonArray(campaign["campaignId"].asString)?.map { it.asString }.orEmpty()
            item.getAsJsonObject("networks").entrySet().forEach { (network, state) -> state.asJsonObject.addProperty("hasShared", network in done) }
            page.add(item)
        }
        StandInBackend.Reply(200, JsonObject().apply {
            add("result", JsonObject().apply {
                add("listOfItems", page)
                if (start + size < all.size) addProperty("nextPageToken", start + size)
            })
        })
    }
    // A share: records the networks asked for against the signed-in user (an expired campaign is refused)
    // and answers with those newly recorded.
    route("post v1/campaigns/{id}/share") { call ->
        sessions[call.token] ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val campaign = campaigns().firstOrNull { it["campaignId"].asString.lowercase() == call.segments[2] }
            ?: return@route StandInBackend.Reply(404, StandInBackend.error("no such campaign"))
        if (campaign["isActive"]?.asBoolean != true) return@route StandInBackend.Reply(400, StandInBackend.error("campaign expired"))
        val id = campaign["campaignId"].asString
        val codes = mapOf("tw" to "twitter", "ln" to "linkedin", "fb" to "facebook")
        val mine = shares(call).getAsJsonArray(id) ?: JsonArray().also { shares(call).add(id, it) }
        val done = mine.map { it.asString }
        val added = JsonArray()
        call.json.getAsJsonArray("networks")?.map { it.asString }.orEmpty()
            .filter { codes[it]?.let { n -> campaign.getAsJsonObject("networks").has(n) && n !in done } == true }
            .forEach { mine.add(codes[it]); added.add(it) }
        StandInBackend.Reply(200, JsonObject().apply {
            addProperty("status", "success")
            add("result", JsonObject().apply { add("sharedNetworks", added) })
        })
    }
    fun activeAlerts(call: StandInBackend.Call): StandInBackend.Reply {
        val user = sessions[call.token] ?: return StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val active = JsonArray()
        data.getAsJsonArray("alerts").map { it.asJsonObject }.filter { alert ->
            alert.getAsJsonArray("recipients").any { it.asString == user } && alert.getAsJsonArray("dismissedBy")?.any { it.asString == user } != true
        }.forEach { alert -> active.add(JsonObject().apply { listOf("id", "title", "type", "body").forEach { add(it, alert[it]) } }) }
        return StandInBackend.Reply(200, JsonObject().apply {
            addProperty("status", "success")
            add("result", JsonObject().apply { add("listOfItems", active) })
        })
    }
    route("apex/DataServerRO?AlertDataServer&getActiveAlerts", ::activeAlerts)
    route("get v1/alerts/active", ::activeAlerts)
    // Connecting a social account (b1): the connect page's address for the signed-in user, the provider's
    // sign-in page (a stand-in that signs that user in and sends the browser back with a one-time code),
    // LinkedIn's token endpoint, and saving the code or token, which records the connection.
    val connectStates = HashMap<String, Pair<String, String>>()
    val connectCodes = HashMap<String, Pair<String, String>>()
    val linkedInTokens = HashMap<String, String>()
    route("apex/DataServerRO?SocialCampaignDataServer&getConnectUrl") { call ->
        val user = sessions[call.token] ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val network = call.query["network"]?.takeIf { it == "twitter" || it == "linkedin" } ?: return@route StandInBackend.Reply(400, StandInBackend.error("no such network"))
        val state = java.util.UUID.randomUUID().toString().also { connectStates[it] = user to network }
        val redirect = java.net.URLEncoder.encode(call.query["redirectUrl"].orEmpty(), "UTF-8")
        StandInBackend.Reply(200, JsonObject().apply {
            addProperty("status", "success")
            add("result", JsonObject().apply { addProperty("url", "${baseUrl}social/$network/authorize?state=$state&redirect_uri=$redirect") })
        })
    }
    route("get social/{network}/authorize") { call ->
        val (user, network) = connectStates.remove(call.query["state"]) ?: return@route StandInBackend.Reply(400, StandInBackend.error("unknown state"))
        val code = java.util.UUID.randomUUID().toString().also { connectCodes[it] = user to network }
        StandInBackend.Reply(302, JsonObject(), mapOf("Location" to "${call.query["redirect_uri"]}?code=$code"))
    }
    route("post social/linkedin/accesstoken") { call ->
        val (user, network) = connectCodes.remove(call.query["code"])?.takeIf { it.second == "linkedin" } ?: return@route StandInBackend.Reply(400, StandInBackend.error("invalid_grant"))
        StandInBackend.Reply(200, JsonObject().apply { addProperty("access_token", java.util.UUID.randomUUID().toString().also { linkedInTokens[it] = user }) })
    }
    route("apex/DataServerRW?SocialCampaignDataServer&saveAppToken") { call ->
        val user = sessions[call.token] ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val network = call.json["network"]?.asString
        val token = call.json["token"]?.asString
        val valid = when (network) {
            "twitter" -> connectCodes[token]?.let { it == user to network }?.also { connectCodes.remove(token) } == true
            "linkedin" -> linkedInTokens[token] == user
            else -> false
        }
        if (!valid) return@route StandInBackend.Reply(400, StandInBackend.error("invalid token"))
        val mine = data.getAsJsonObject("socialConnections").getAsJsonObject(user) ?: JsonObject().also { data.getAsJsonObject("socialConnections").add(user, it) }
        mine.addProperty(network, token)
        StandInBackend.Reply(200, JsonObject().apply { addProperty("status", "success") })
    }
    // External files (b2): a Box, OneDrive or SharePoint file's download token, and its stored bytes, served
    // as the provider would at another address of this machine to the bearer of that token. The stored files
    // with bytes ("content", or "contentBase64") are the external ones and the site's and search's files; a
    // file's provider is its "provider" (its "context" in the app's listings).
    val fileTokens = HashMap<String, String>()
    fun externalFile(id: String) = listOf("externalFiles", "siteFiles", "searchFiles").flatMap { data.getAsJsonArray(it)?.map { f -> f.asJsonObject }.orEmpty() }
        .firstOrNull { it["id"].asString == id && (it.has("content") || it.has("contentBase64")) }
    fun provider(file: JsonObject) = (file["provider"] ?: file["context"])?.asString
    route("get v1/content/files/{provider}/{id}/download") { call ->
        sessions[call.token] ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val file = externalFile(call.segments[4])?.takeIf { provider(it) == call.segments[3] }
            ?: return@route StandInBackend.Reply(404, StandInBackend.error("no such file"))
        val token = java.util.UUID.randomUUID().toString().also { fileTokens[it] = file["id"].asString }
        StandInBackend.Reply(200, JsonObject().apply {
            addProperty("status", "success")
            add("result", JsonObject().apply {
                addProperty("url", "${baseUrl.replace("127.0.0.1", "localhost")}external/files/${file["id"].asString}/content")
                addProperty("token", token)
            })
        })
    }
    route("get external/files/{id}/content") { call ->
        val file = externalFile(call.segments[2])?.takeIf { fileTokens[call.token] == it["id"].asString }
            ?: return@route StandInBackend.Reply(403, StandInBackend.error("no access"))
        StandInBackend.fileReply(file)
    }
    // Google Drive (its URL setting aurora.googleDriveUrl points here): the user's Drive token, and a Drive file's
    // bytes to its bearer (alt=media).
    System.setProperty("aurora.googleDriveUrl", baseUrl)
    route("get v1/account/integrations/googledrive/files/download/url") { call ->
        sessions[call.token] ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        StandInBackend.Reply(200, JsonObject().apply { addProperty("token", java.util.UUID.randomUUID().toString().also { fileTokens[it] = "googledrive" }) })
    }
    fun driveFile(call: StandInBackend.Call) = externalFile(call.segments[3])?.takeIf { provider(it) == "googledrive" && fileTokens[call.token] == "googledrive" }
    route("get drive/v3/files/{id}") { call ->
        val file = driveFile(call)?.takeIf { call.query["alt"] == "media" } ?: return@route StandInBackend.Reply(404, StandInBackend.error("File not found"))
        StandInBackend.fileReply(file)
    }
    // Cloud file listings (b2): a provider's files in one folder (its top folder without folderId), in pages
    // of the size asked for; the page token is the index of the next file, absent on the last page.
    route("get v1/content/files/{provider}/list") { call ->
        sessions[call.token] ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val files = data.getAsJsonArray("cloudFiles").map { it.asJsonObject }
            .filter { it["provider"].asString == call.segments[3] && it["folderId"]?.takeIf { f -> !f.isJsonNull }?.asString == call.query["folderId"] }
        val size = call.query["size"]?.toIntOrNull() ?: 16
        val start = call.query["nextPageToken"]?.toIntOrNull() ?: 0
        StandInBackend.Reply(200, JsonObject().apply {
            addProperty("status", "success")
            add("result", JsonObject().apply {
                add("listOfItems", JsonArray().apply { files.drop(start).take(size).forEach { add(it) } })
                if (start + size < files.size) addProperty("nextPageToken", (start + size).toString())
            })
        })
    }
    // Favourite files (b1 and b2 send the same request): the stored file (b1's own files, else a cloud file of the
    // provider named) records the signed-in user in favoritedBy, or leaves it.
    route("post v1/content/files/favorite") { call ->
        val user = sessions[call.token] ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val on = when (call.json["action"]?.asString) { "favorite" -> true; "unfavorite" -> false
            else -> return@route StandInBackend.Reply(400, StandInBackend.error("action must be favorite or unfavorite")) }
        val provider = call.json["provider"]?.asString
        val file = storedFiles().firstOrNull { it["id"].asString == call.json["id"]?.asString && it["provider"]?.asString == provider }
            ?: return@route StandInBackend.Reply(404, StandInBackend.error("no such file"))
        val by = file.getAsJsonArray("favoritedBy") ?: JsonArray().also { file.add("favoritedBy", it) }
        by.remove(com.google.gson.JsonPrimitive(user))
        if (on) by.add(user)
        StandInBackend.Reply(200, JsonObject().apply { addProperty("status", "success") })
    }
}

/** The stored files a user can favourite: b1's own files (search.json) and the cloud files. */
private fun StandInBackend.storedFiles() =
    listOf("searchFiles", "cloudFiles").flatMap { data.getAsJsonArray(it)?.map { f -> f.asJsonObject }.orEmpty() }

/** b1 file search, filter "favorites" without a provider: the signed-in user's favourite files. */
internal fun StandInBackend.favouriteFiles(call: StandInBackend.Call): StandInBackend.Reply {
    val user = sessions[call.token] ?: return StandInBackend.Reply(401, StandInBackend.error("not signed in"))
    val items = JsonArray()
    storedFiles().filter { f -> f.getAsJsonArray("favoritedBy")?.any { it.asString == user } == true }.forEach { f ->
        items.add(JsonObject().apply {
            add("item", JsonObject().apply {
                add("id", f["id"]); add("title", f["title"]); f["url"]?.let { add("url", it) }
                addProperty("type", f["fileExtension"]?.asString?.lowercase() ?: f["type"].asString)
            })
            addProperty("itemType", "file"); addProperty("isFavorited", true)
        })
    }
    return listOfItems(items)
}

/** A b1 file search's reply: a success whose result lists [items]. */
private fun listOfItems(items: JsonArray) = StandInBackend.Reply(200, JsonObject().apply {
    addProperty("status", "success")
    add("result", JsonObject().apply { add("listOfItems", items) })
})

/** b1 site files (file search naming siteId): the site's folders, then its files, in one folder ("directory", the top folder when absent). */
internal fun StandInBackend.siteFiles(call: StandInBackend.Call): StandInBackend.Reply {
    val directory = call.json["directory"]?.takeIf { !it.isJsonNull }?.asString
    val items = data.getAsJsonArray("siteFiles").map { it.asJsonObject }
        .filter { it["siteId"].asString == call.json["siteId"].asString && it["folderId"]?.asString == directory }
        .sortedByDescending { it["isFolder"]?.asBoolean == true }
    return listOfItems(JsonArray().apply { items.forEach { add(it) } })
}
