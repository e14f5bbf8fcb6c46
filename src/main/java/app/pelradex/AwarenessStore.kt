package app.pelradex

import app.remote.ApiRequest
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.database.core.tables.ContentEntity

/** The data source of the page listing and must-read view models; one shared instance each. */
class AwarenessStore : ApiRequest() {
    /** The contents the signed-in user must read, each read or not (b1 content search, filter "must_read"). */
    suspend fun mustReads(): List<ContentEntity> {
        val response = restService.getMustReadData(JsonObject().apply { addProperty("filter", "must_read") }.toString())
        if (response?.isSuccessful != true) throw response?.let { mapper.ResponseMapper.errorFromResponse(it) } ?: Throwable("Genric")
        return response.body()?.result?.listOfItems.orEmpty().filterNotNull()
    }

    companion object {
        @JvmField var organizerInstance: AwarenessStore? = null
        @JvmField var mustReadInstance: AwarenessStore? = null
    }
}
