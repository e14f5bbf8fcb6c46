package notifications

import app.remote.ApiRequest
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.database.zeus.tables.Latest

/** Source of the user's favourite sites. */
class FavouriteSitesRepository : ApiRequest() {
    /** The signed-in user's favourite sites (b1 site search, filter "favorites"). */
    suspend fun favouriteSites(): List<Latest> {
        val response = restService.searchSites(JsonObject().apply { addProperty("filter", "favorites") }.toString())
        if (response?.isSuccessful != true) throw response?.let { mapper.ResponseMapper.errorFromResponse(it) } ?: Throwable("Genric")
        return response.body()?.result?.listOfItems.orEmpty().filterNotNull()
    }
}
