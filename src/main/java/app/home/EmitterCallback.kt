/*
 * Bridges a Retrofit callback onto an RxJava ObservableEmitter: a successful body without an error
 * status goes to onNext, while failures, error statuses and HTTP errors go to error helpers. The
 * type flag picks how the body is read: 0 as a CarousalResponse, any other value as a
 * ContentListing, with the same rules otherwise.
 */
package app.home

import app.content.ContentListing
import emitters.EmitterErrors
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.CarousalResponse
import io.reactivex.ObservableEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmitterCallback(val emitter: ObservableEmitter<Any>, val parent: HomeApiRepository, val type:Int): Callback<Any>{
    /**
     * Both branches do the same thing; parent.run makes the repository the receiver so that its
     * emitFailure helper applies to the emitter.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when(type){
            0 -> {
                parent.run {
                    emitter.emitFailure(t)
                }

            }
            else -> {
                parent.run {
                    emitter.emitFailure(t)
                }
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when(type){
            0 -> {
                if (response.isSuccessful) {
                    // A successful response with a null body emits nothing, so the observable gets
                    // neither a value nor an error.
                    val body = response.body() as CarousalResponse?
                    if (body != null) {
                        if (!body.status.equals("error", true))
                            emitter.onNext(body)
                        else {
                            // A status equal to "error" in any letter case is reported with the
                            // body's own message, or "Genric" when that is null.
                            val message = body.errorMessage ?: "Genric"
                            parent.run {
                                emitter.emitErrorMessage(message)
                            }
                        }
                    }
                } else if (response.code() == 500 || response.code() == 502 || response.code() == 503|| response.code() == 504) {
                    // Only 500, 502, 503 and 504 map to the fixed service-unavailable key; 501 and
                    // every other failing code fall through to the HTTP status message.
                    EmitterErrors.emitError("ERROR_SERVICE_NOT_AVAILABLE", emitter)
                } else {
                    parent.run {
                        emitter.emitErrorMessage(response.message())
                    }
                }
            }
            else -> {
                if (response.isSuccessful) {
                    // Same rules as type 0, except the body is read as a ContentListing and the
                    // error text comes from its message field.
                    val body = response.body() as ContentListing?
                    if (body != null) {
                        if (!body.status.equals("error", true))
                            emitter.onNext(body)
                        else {
                            val message = body.message ?: "Genric"
                            parent.run {
                                emitter.emitErrorMessage(message)
                            }
                        }
                    }
                } else if (response.code() == 500 || response.code() == 502 || response.code() == 503|| response.code() == 504) {
                    EmitterErrors.emitError("ERROR_SERVICE_NOT_AVAILABLE", emitter)
                } else {
                    parent.run {
                        emitter.emitErrorMessage(response.message())
                    }
                }
            }
        }
    }

}
