package autocompletedata

import app.remote.ApiRequest
import com.google.gson.JsonObject

/** The search auto-complete source; built with mode 1, a site dashboard's files source. */
class SearchAutoCompleteSource @JvmOverloads constructor(@JvmField val mode: Int = 0) : ApiRequest() {
    /** The folders and files of the site [siteId] in the folder [directory] (the site's top folder when null). */
    suspend fun siteFiles(siteId: String, directory: String?) =
        restService.getDirectoriesInSiteFiles(mapOf("siteId" to siteId), JsonObject().apply { addProperty("siteId", siteId); addProperty("directory", directory) }.toString())

    companion object {
        @JvmField
        var instance: SearchAutoCompleteSource? = null

        @JvmStatic
        fun getInstance(): SearchAutoCompleteSource = instance ?: synchronized(SearchAutoCompleteSource::class.java) { instance ?: SearchAutoCompleteSource().also { instance = it } }
    }
}
