package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URI
import java.util.UUID

/**
 * Session jobs on the stand-in backend: the deep-link service (b1 deeplinking/mobile-deeplink.php,
 * whose fixed URL the setting aurora.deepLinkUrl points here; b2 v1/deeplink), which parses a link
 * of the form …/site/{siteId}/{type}/{contentId}[?utm_source=…] into the stored page it names (and the link's
 * tracking source), and …/newsletter/{id} into the stored newsletter; and the b1 newsletter's snapshot and its
 * viewing heartbeat (JSON in the form field "data"), which is stored.
 */
internal fun StandInBackend.sessionRoutes() {
    System.setProperty("aurora.deepLinkUrl", "${baseUrl}deeplinking/")
    val parse = { call: StandInBackend.Call ->
        val link = call.json["url"]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val parts = runCatching { URI(link).path.orEmpty() }.getOrDefault("").split('/').filter { it.isNotEmpty() }
        val site = parts.indexOf("site").takeIf { it >= 0 }?.let { parts.getOrNull(it + 1) }
        val (type, id) = parts.takeLast(2).let { (it.getOrNull(0) ?: "") to (it.getOrNull(1) ?: "") }
        // a newsletter's link, …/newsletter/{id}, names a stored newsletter, as a page of type newsletter
        val letter = data.getAsJsonArray("newsletters").map { it.asJsonObject }.firstOrNull { type.equals("newsletter", true) && it["id"].asString == id }
        val page = letter?.let { JsonObject().apply { addProperty("type", "newsletter"); add("siteId", null); add("title", it["subject"]) } }
            ?: data.getAsJsonArray("linkPages").map { it.asJsonObject }.firstOrNull {
            it["id"].asString == id && it["type"].asString.equals(type, true) && (site == null || it["siteId"].asString == site)
        }
        if (page == null) StandInBackend.Reply(404, StandInBackend.error("no page for link $link"))
        else StandInBackend.Reply(200, JsonObject().apply {
            addProperty("status", "success")
            add("result", JsonObject().apply {
                addProperty("type", page["type"].asString)
                add("siteId", page["siteId"])
                addProperty("contentId", id)
                addProperty("title", page["title"].asString)
                addProperty("url", link)
                // a tracked link's source (its utm_source), which the app sends with the content's view
                runCatching { URI(link).rawQuery }.getOrNull().orEmpty().split('&').firstOrNull { it.startsWith("utm_source=") }
                    ?.let { addProperty("utm_source", java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8")) }
            })
        })
    }
    route("deeplinking/mobile-deeplink.php", parse)
    route("v1/deeplink", parse)

    route("apex/DataServerRO?NewsletterV2DataServer&getSnapshot") { call ->
        val id = (call.query + call.form)["newsletterId"]
        val letter = data.getAsJsonArray("newsletters").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
        if (letter == null) StandInBackend.Reply(404, StandInBackend.error("no newsletter $id"))
        else StandInBackend.Reply(200, JsonObject().apply { addProperty("status", "success"); add("result", letter) })
    }
    route("apex/DataServerRO?NewsletterV2DataServer&sessionHeartbeat") { call ->
        // its data field read as strict JSON, as the server does
        val beat = runCatching { Gson().getAdapter(JsonObject::class.java).fromJson(call.form["data"]) }.getOrNull() ?: JsonObject()
        val id = beat["newsletterId"]?.asString
        if (id == null || data.getAsJsonArray("newsletters").none { it.asJsonObject["id"].asString == id }) {
            StandInBackend.Reply(404, StandInBackend.error("no newsletter $id"))
        } else {
            val session = UUID.randomUUID().toString()
            if (!data.has("newsletterSessions")) data.add("newsletterSessions", JsonArray())
            data.getAsJsonArray("newsletterSessions").add(beat.deepCopy().apply {
                addProperty("session", session)
                addProperty("at", System.currentTimeMillis())
            })
            StandInBackend.Reply(200, JsonObject().apply { addProperty("status", "success"); addProperty("result", session) })
        }
    }
}
