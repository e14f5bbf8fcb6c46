/*
 * Bridges a Retrofit callback to an RxJava ObservableEmitter. type picks how the body is read: 0
 * reads a FileResponse, any other value reads a FileDataResponse. Responses that pass
 * ResponseUtils.validate are emitted through onNext unless their status is "error". In that case
 * the HTTP reason phrase goes to the ResponseConverter as an error. Transport failures go to
 * CallbackUtils.notifyFailure.
 */
package app.remote

import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileDataResponse
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileResponse
import io.reactivex.ObservableEmitter
import app.home.ResponseConverter
import app.home.ResponseUtils
import app.settings.CallbackUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallback(
    val emitter: ObservableEmitter<Any>,
    val callback: ResponseConverter,
    val type: Int
) : Callback<Any?> {

    /**
     * Both branches make the same call, so type does not change how failures are reported.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when(type) {
            0 -> CallbackUtils.notifyFailure(
                call,
                "call",
                t,
                "t",
                emitter,
                t
            )
            else -> CallbackUtils.notifyFailure(
                call,
                "call",
                t,
                "t",
                emitter,
                t
            )
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when(type) {
            0 -> {
                // Nothing is emitted here when validation fails; any reporting for that case
                // happens inside validate.
                if(ResponseUtils.validate(call,"call", response, "response")) {
                    val body = response.body()!! as FileResponse
                    when {
                        // The match is exact and case-sensitive, so only the string "error" is an
                        // error, and any other status, such as "Error", goes to onNext.
                        !body.status.equals("error") -> emitter.onNext(body)
                        else -> {
                            // Uses the raw HTTP reason phrase, with a fixed fallback text when it
                            // is null.
                            val msg = response.raw().message ?: "Genric"
                            callback.emitError(emitter, msg)
                        }
                    }
                }
            }
            else -> {
                if(ResponseUtils.validate(call,"call", response, "response")) {
                    val body = response.body()!! as FileDataResponse
                    when {
                        !body.status.equals("error") -> emitter.onNext(body)
                        else -> {
                            val msg = response.raw().message ?: "Genric"
                            callback.emitError(emitter, msg)
                        }
                    }
                }
            }
        }
    }
}
