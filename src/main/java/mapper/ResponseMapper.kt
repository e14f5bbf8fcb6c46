package mapper

import resource.Failure
import resource.Resource
import resource.Success
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** Turns Retrofit replies and exceptions into Resources and the app's error codes. */
object ResponseMapper {
    @JvmStatic
    fun <T> toResource(response: Response<T>?): Resource<T> {
        if (response == null) return Failure(null, null, Throwable("Genric"))
        val body = response.body()
        return if (response.isSuccessful && body != null) Success(body, null)
        else Failure(body, response.message(), errorFromResponse(response))
    }

    /** The error code of a reply's HTTP status, as the screens' error texts expect it. */
    @JvmStatic
    fun errorFromResponse(response: Response<*>): Throwable = when (response.code()) {
        400, 403, 404 -> Throwable(response.code().toString())
        500, 502, 503, 504 -> Throwable("ERROR_SERVICE_NOT_AVAILABLE")
        else -> Throwable("Genric")
    }

    /** The error code of a failed call's exception. */
    @JvmStatic
    fun wrapError(e: Throwable?): Throwable {
        val cause = e?.cause?.cause.toString()
        return when {
            e is SocketTimeoutException -> Throwable("ERROR_TIMEOUT")
            e is ConnectException || cause.contains("Network is unreachable") -> Throwable("ERROR_INTERNETCONNECTION")
            e is UnknownHostException || cause.contains("UnknownHostException") -> Throwable("ERROR_TIMEOUT")
            else -> Throwable("Genric")
        }
    }

    @JvmStatic
    fun mapError(e: Throwable?): Throwable = wrapError(e)

    /** A failed call ends the emitter with the failure as the app's error code. */
    @JvmStatic
    fun emitThrowable(emitter: io.reactivex.ObservableEmitter<Any>, t: Throwable) {
        if (!emitter.isDisposed) emitter.onError(wrapError(t))
    }

    /** A reply with status "error" ends the emitter with the server's message. */
    @JvmStatic
    fun emitErrorMessage(emitter: io.reactivex.ObservableEmitter<Any>, message: String) {
        if (!emitter.isDisposed) emitter.onError(Throwable(message))
    }
}
