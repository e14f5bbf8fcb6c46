package links

import app.remote.ApiRequest
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.google.gson.JsonObject

/** The links and favourite people data handler; each screen keeps its own instance. */
class ApiErrorHandler : ApiRequest() {
    /** The signed-in user's favourite people (b1 people search, filter "favorites"). */
    suspend fun favouritePeople(): List<PeopleItem> {
        val response = restService.getPeopleList(JsonObject().apply { addProperty("filter", "favorites") }.toString())
        if (response?.isSuccessful != true) throw response?.let { mapper.ResponseMapper.errorFromResponse(it) } ?: Throwable("Genric")
        return response.body()?.takeIf { it.status != "error" }?.result?.listOfItems ?: throw Throwable(response.body()?.message ?: "Genric")
    }

    companion object {
        @JvmField
        var favouritePeopleInstance: ApiErrorHandler? = null

        @JvmField
        var linksInstance: ApiErrorHandler? = null
    }
}
