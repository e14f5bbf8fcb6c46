/*
 * Adapts a Retrofit Callback to an Rx ObservableEmitter. When a response passes
 * ResponseUtils.isValid and its status is not "error", the body is emitted with onNext, and an
 * error status goes to ResponseMapper with its message. Transport failures go to one of two
 * failure helpers. responseType, fixed at construction, decides whether the body is read as
 * SearchResponse (0) or FeedbackStatusResponse (any other value).
 */
package network.callback

import api.ApiErrorHandler

import app.home.ResponseUtils
import app.settings.CallbackUtils

import mapper.ResponseMapper

import feedbackmodel.FeedbackStatusResponse

import io.reactivex.ObservableEmitter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import searchmodel.SearchResponse

class ResponseCallback : Callback<Any?> {

    @JvmField val responseType: Int
    @JvmField val emitter: ObservableEmitter<Any>
    @JvmField val errorHandler: ApiErrorHandler

    constructor(emitter: ObservableEmitter<Any>, errorHandler: ApiErrorHandler, responseType: Int) {
        this.responseType = responseType
        this.emitter = emitter
        this.errorHandler = errorHandler
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

        when (responseType) {

            0 -> {
                if (ResponseUtils.isValid(call, "call", response, "response")) {
                    // A null body emits nothing.
                    val searchResponse = response.body() as SearchResponse?
                    searchResponse?.let {
                        // The status check ignores case, so "ERROR" also counts as an error.
                        if (!searchResponse.status.equals("error", true)) {
                            emitter.onNext(it)
                        } else {
                            // A null message falls back to a fixed text.
                            val message = searchResponse.message ?: "Genric"
                            ResponseMapper.emitErrorMessage(emitter, message)
                        }
                    }
                } else {

                    // Only 500, 502, 503 and 504 emit ERROR_SERVICE_NOT_AVAILABLE, and any other
                    // invalid response emits nothing.
                    when (response.code()) {
                        500, 502, 503, 504 -> ResponseUtils.emitErrorCode("ERROR_SERVICE_NOT_AVAILABLE", emitter)
                    }


                }
            }

            else -> {
                if (ResponseUtils.isValid(call, "call", response, "response")) {
                    val feedbackResponse = response.body() as FeedbackStatusResponse?
                    feedbackResponse?.let {
                        if (!feedbackResponse.status.equals("error", true)) {
                            emitter.onNext(it)
                        } else {
                            val message = feedbackResponse.message ?: "Genric"
                            ResponseMapper.emitErrorMessage(emitter, message)
                        }
                    }
                }
            }

        }

    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // Search failures pass the throwable to ResponseMapper, and all others go to
        // CallbackUtils.reportFailure with the call and the emitter.
        when (responseType) {
            0 -> {
                ResponseMapper.emitThrowable(emitter, t)
            }
            else -> {
                CallbackUtils.reportFailure(call, "call", t, "t", emitter, t)
            }
        }
    }
}
