package response

import com.oblalin.aurora.commons.model.Resource
import data.BaseRepository
import retrofit2.Response

/** Maps the b2 service replies, which may be null, to resources. */
open class ResponseMapper : BaseRepository(0) {

    /** Success with the body, else the mapped error. */
    fun toResource(response: Response<*>?): Resource<*> =
        if (response == null) Resource.Error(null, "error", Throwable("Genric")) else parseResponse(response)

    /** As toResource, and a reply envelope with no status or status "error" is an error too. */
    fun toCreatedResource(response: Response<*>?): Resource<*> =
        if (response == null) Resource.Error(null, "error", Throwable("Genric")) else parseBaseResponse(response)
}
