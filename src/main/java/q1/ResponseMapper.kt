package q1

import com.oblalin.aurora.commons.model.Resource
import data.BaseRepository
import retrofit2.Response

/** Base of the API repositories: a reply as a Resource and a failure as the app's error code. */
open class ResponseMapper : BaseRepository(0) {
    fun toResource(response: Response<*>?): Resource<*> =
        if (response == null) Resource.Error(null, "error", Throwable("Genric")) else parseResponse(response)

    fun mapError(e: Throwable?): Throwable = toError(e)
}
