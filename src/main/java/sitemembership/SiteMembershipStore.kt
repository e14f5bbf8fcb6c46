package sitemembership

import app.favourites.model.FavouriteVideo
import app.remote.ApiRequest
import com.google.gson.JsonObject

/** The b2 site membership store; on b1 the favourite videos' source. */
class SiteMembershipStore : ApiRequest() {
    /** The signed-in user's favourite videos (b1 file search, filter "favorites", native videos). */
    suspend fun favouriteVideos(): List<FavouriteVideo> {
        val data = JsonObject().apply { addProperty("filter", "favorites"); addProperty("provider", "native_video") }.toString()
        val response = restService.getVideoFavourite(data)
        if (response?.isSuccessful != true) throw response?.let { mapper.ResponseMapper.errorFromResponse(it) } ?: Throwable("Genric")
        return response.body()?.takeIf { it.status != "error" }?.result?.listOfItems ?: throw Throwable(response.body()?.message ?: "Genric")
    }

    companion object {
        @JvmField
        var instance: SiteMembershipStore? = null
    }
}
