package app.network

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import data.BaseRepository
import io.reactivex.ObservableEmitter
import retrofit2.Response

/** Maps replies and failures of backend calls to Resource values and the app's error codes. */
object ResponseMapper {
    private val mapper = BaseRepository(1)

    /** Success with the body; a failed reply, a missing one or an enveloped "error" status is an Error. */
    @JvmStatic
    fun toResource(response: Response<*>?): Resource<*> = when {
        response == null -> Resource.Error(null, "error", Throwable("Genric"))
        response.body() is BaseResponse<*> -> mapper.parseBaseResponse(response)
        else -> mapper.parseResponse(response)
    }

    @JvmStatic
    fun toThrowable(response: Response<*>): Throwable = mapper.errorFromResponse(response)

    @JvmStatic
    fun mapError(error: Throwable?): Throwable = mapper.toError(error)

    /** Ends the stream with the failure mapped to the app's error code. */
    @JvmStatic
    fun emitError(emitter: ObservableEmitter<*>, error: Throwable?) = emitter.onError(mapper.toError(error))

    @JvmStatic
    fun emitErrorMessage(emitter: ObservableEmitter<*>, message: String) = emitter.onError(Throwable(message))

    /** A failed call's exception as the app's error code. */
    @JvmStatic
    fun mapThrowable(error: Throwable?): Throwable = mapper.toError(error)
}
