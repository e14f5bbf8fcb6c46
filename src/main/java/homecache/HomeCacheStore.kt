package homecache

import app.remote.ApiRequest
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.globalsearchfiles.files.model.SearchFileResultItem

/** The b2 home and favourite files' cached data store; on b1 the favourite files' source. */
class HomeCacheStore : ApiRequest() {
    /** The signed-in user's favourite files (b1 file search, filter "favorites"). */
    suspend fun favouriteFiles(): List<SearchFileResultItem> {
        val data = JsonObject().apply { addProperty("filter", "favorites") }.toString()
        val response = restService.getGlobalSearchFile("apex/DataServerRW?target=FileDataServer&action=search", data)
        if (!response.isSuccessful) throw mapper.ResponseMapper.errorFromResponse(response)
        return response.body()?.takeIf { it.status != "error" }?.result?.listOfItems ?: throw Throwable(response.body()?.message ?: "Genric")
    }

    companion object {
        @JvmField
        var instance: HomeCacheStore? = null
    }
}
