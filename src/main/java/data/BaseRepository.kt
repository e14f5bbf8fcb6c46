package data

import android.system.ErrnoException
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import network.NetworkUtils
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException

/**
 * Maps replies and failures to Resource values and the app's error codes ("ERROR_TIMEOUT",
 * "ERROR_INTERNETCONNECTION", "ERROR_SERVICE_NOT_AVAILABLE", "404", "403", "401", "Genric").
 * Version 1 also keeps 404, 403 and 401 apart in errorFromResponse.
 */
open class BaseRepository(@JvmField val version: Int) {

    open fun toError(it: Throwable?): Throwable = when {
        it is SocketTimeoutException -> Throwable("ERROR_TIMEOUT")
        !NetworkUtils.isNetworkAvailable() -> Throwable("ERROR_INTERNETCONNECTION")
        it is ConnectException && (it.cause?.cause as? ErrnoException)?.errno == 101 -> Throwable("ERROR_INTERNETCONNECTION")
        it?.cause?.cause.toString().contains("Network is unreachable") -> Throwable("ERROR_INTERNETCONNECTION")
        it.toString().contains("UnknownHostException") || it?.cause?.cause.toString().contains("UnknownHostException") ->
            Throwable("ERROR_TIMEOUT")
        else -> Throwable("Genric")
    }

    open fun errorFromCode(errorCode: String?): Throwable =
        if (errorCode == "404" || errorCode == "403") Throwable(errorCode) else Throwable("Genric")

    open fun errorFromResponse(response: Response<*>): Throwable {
        val code = response.code()
        return when {
            code == 500 || code == 502 || code == 503 || code == 504 -> Throwable("ERROR_SERVICE_NOT_AVAILABLE")
            version == 1 && (code == 404 || code == 403 || code == 401) -> Throwable(code.toString())
            else -> Throwable("Genric")
        }
    }

    /** A failure as an Error resource without data. */
    open fun handleError(t: Throwable?): Resource<Nothing> = Resource.Error(null, "error", toError(t))

    /** Success with the body; a failed reply or one without a body is an Error. */
    open fun parseResponse(response: Response<*>): Resource<*> {
        val body = response.body()
        return if (response.isSuccessful && body != null) Resource.Success(body, null)
        else Resource.Error(null, "error", errorFromResponse(response))
    }

    /** As parseResponse, and a BaseResponse body with no status or status "error" is an Error. */
    open fun parseBaseResponse(response: Response<*>): Resource<*> {
        val body = response.body()
        if (!response.isSuccessful || body == null) return Resource.Error(null, "error", errorFromResponse(response))
        val base = body as BaseResponse<*>
        return if (base.status == null || base.status.equals("error", ignoreCase = true))
            Resource.Error(body, base.message, errorFromCode(base.message), response.code())
        else Resource.Success(body, null)
    }
}
