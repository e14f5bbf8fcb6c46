package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Files and social campaigns on the stand-in backend. Campaigns: the newest first, in pages of the
 * size asked for (the page token is the index of the next campaign, absent on the last page), each
 * network marked shared when the signed-in user has a share recorded for it.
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
}
