/*
 * Adapts a Retrofit callback to an RxJava emitter, with kind choosing how the body is read: 0 as a
 * SearchResponse, any other value as a FeedbackStatusResponse. A validated, non-null body whose
 * status is not "error" goes to onNext. An "error" status emits its message, or a fallback text,
 * through ResponseMapper. Only kind 0 handles a response that fails validation, splitting by HTTP
 * code into a service-unavailable message or a generic one.
 */
package search.network

import io.reactivex.ObservableEmitter
import searchmodel.SearchResponse
import retrofit2.Callback
import app.settings.CallbackUtils
import mapper.ResponseMapper
import feedbackmodel.FeedbackStatusResponse
import javax.net.ssl.HttpsURLConnection

class SearchResponseCallback(
    private val emitter: ObservableEmitter<Any>,
    private val repository: SearchRepository,
    private val kind: Int
) :
    Callback<Any> {
    /**
     * Kind 0 routes transport failures through ResponseMapper.emitThrowable, while every other
     * kind passes the throwable straight to onError.
     */
    override fun onFailure(call: retrofit2.Call<Any>, t: Throwable) {
        when (kind) {
            0 -> ResponseMapper.emitThrowable(emitter, t)
            else -> emitter.onError(t)
        }
    }

    override fun onResponse(
        call: retrofit2.Call<Any>,
        response: retrofit2.Response<Any>
    ) {
        when (kind) {
            0 -> {
                if (CallbackUtils.validateResponse(call, response)) {
                    val searchResponse = response.body() as SearchResponse?
                    if (searchResponse != null) {
                        // The comparison ignores case, so "ERROR" or "Error" also takes the error
                        // branch.
                        if (!searchResponse.status.equals("error", ignoreCase = true)) {
                            emitter.onNext(searchResponse)
                        } else {
                            val errorMessage = searchResponse.message
                                ?: "Genric"
                            ResponseMapper.emitErrorMessage(emitter, errorMessage)
                        }
                    }
                } else {
                    val httpStatusCode = response.raw().code
                    // Codes 500, 502, 503 and 504 give the service-unavailable message; any other
                    // code, such as 404, gets the generic text instead.
                    if (httpStatusCode == HttpsURLConnection.HTTP_INTERNAL_ERROR ||
                        httpStatusCode == HttpsURLConnection.HTTP_BAD_GATEWAY ||
                        httpStatusCode == HttpsURLConnection.HTTP_UNAVAILABLE ||
                        httpStatusCode == HttpsURLConnection.HTTP_GATEWAY_TIMEOUT
                    ) {
                        CallbackUtils.emitErrorMessage(
                            "ERROR_SERVICE_NOT_AVAILABLE",
                            emitter
                        )
                    } else {
                        ResponseMapper.emitErrorMessage(emitter, "Genric")
                    }
                }
            }
            else -> {
                // Unlike kind 0, a response that fails validation here emits nothing.
                if (CallbackUtils.validateResponse(call, response)) {
                    val feedbackStatusResponse = response.body() as FeedbackStatusResponse?
                    if (feedbackStatusResponse != null) {
                        if (!feedbackStatusResponse.status.equals("error", ignoreCase = true)) {
                            emitter.onNext(feedbackStatusResponse)
                        } else {
                            val errorMessage = feedbackStatusResponse.message
                                ?: "Genric"
                            ResponseMapper.emitErrorMessage(emitter, errorMessage)
                        }
                    }
                }
            }
        }
    }

}
