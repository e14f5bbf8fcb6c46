/*
 * Adapts a Retrofit callback to an RxJava emitter. Failures always go to the error path. A
 * successful body is cast by command: 0 reads one listing item, and any other value reads a whole
 * listing response. The body is emitted unless its status reads "error", in which case its message
 * becomes an error. A non-successful response emits only for codes 500, 502, 503 and 504.
 */
package app.pelradex

import app.remote.ApiRequest
import app.home.ResponseUtils
import app.listing.ContentListingResponse
import app.network.ResponseMapper
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentListingItem
import io.reactivex.ObservableEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmitterCallback(private val emitter: ObservableEmitter<Any>, private val repository: ApiRequest, val command: Int) : Callback<Any>{
    /**
     * Every command value reports the throwable the same way.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) = when(command){
        1-> ResponseMapper.emitError(emitter, t)
        else -> ResponseMapper.emitError(emitter,t)
    }


    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (command) {
            0 -> {
                if (ResponseUtils.isSuccessful(call, "call", response, "response")) {
                    // A null body is skipped by the let below, so the emitter gets neither a value
                    // nor an error.
                    val detailItem = response.body() as ContentListingItem?
                    detailItem?.let {
                        // Only an exact, case-sensitive "error" status turns the body into an
                        // error message; any other status is emitted as data.
                        if (!detailItem.status.equals("error")) {
                            emitter.onNext(detailItem)
                        } else {
                            ResponseMapper.emitErrorMessage(emitter,
                                    detailItem.message ?: "Genric")
                        }
                    }
                } else {
                    val statusCode = response.code()
                    // Any other failing code, such as 404 or 401, emits nothing.
                    if (statusCode == 500 || statusCode == 502 || statusCode == 503 || statusCode == 504) {
                        ResponseUtils.emitErrorCode("ERROR_SERVICE_NOT_AVAILABLE", emitter)
                    }
                }
            }
            else -> {
                if (ResponseUtils.isSuccessful(call, "call", response, "response")) {
                    // This is the same handling as command 0, but the body is read as a listing
                    // response rather than a single item.
                    val detailItem = response.body() as ContentListingResponse?
                    detailItem?.let {
                        if (!detailItem.status.equals("error")) {
                            emitter.onNext(detailItem)
                        } else {
                            ResponseMapper.emitErrorMessage(emitter,
                                    detailItem.message ?: "Genric")
                        }
                    }
                } else {
                    val statusCode = response.code()
                    if (statusCode == 500 || statusCode == 502 || statusCode == 503 || statusCode == 504) {
                        ResponseUtils.emitErrorCode("ERROR_SERVICE_NOT_AVAILABLE", emitter)
                    }
                }
            }
        }
    }
}
