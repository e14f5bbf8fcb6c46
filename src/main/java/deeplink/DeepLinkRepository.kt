package deeplink

import com.oblalin.aurora.commons.model.Resource
import mapper.ResponseMapper
import retrofit2.Response

/** Turns the deep-link service's reply or failure into the Resource the screens observe. */
class DeepLinkRepository {
    fun <T> toResource(response: Response<T>): Resource<T> {
        val body = response.body()
        return if (response.isSuccessful && body != null) Resource.Success(body, null)
        else Resource.Error(body, response.message(), ResponseMapper.errorFromResponse(response), response.code())
    }

    fun toError(e: Throwable): Resource<Nothing> = Resource.Error(null, e.message, ResponseMapper.wrapError(e))
}
