/*
 * Turns a Retrofit response into events on an RxJava emitter. The flag picks the expected body
 * type: 0 reads a ContentTypeResponse and any other value reads a StatusDto, and both branches
 * otherwise take the same steps. A successful body whose status is "error" becomes an error
 * carrying the server message or the fallback text. Any other non-null body goes to onNext. A
 * failed response with status 500, 502, 503 or 504 becomes a service-unavailable error, and
 * network failures go to ResponseMapper.emitFailure.
 */
package notifications

import app.home.ResponseUtils
import app.notification.model.StatusDto
import content.ContentTypeResponse
import io.reactivex.ObservableEmitter
import network.ResponseMapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationCallback(val emitter: ObservableEmitter<Any>, val notificationRepository: NotificationRepository, val flag: Int) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        ResponseMapper.emitFailure(emitter,t)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when(flag){
            0->{ //Content type response
                if (ResponseUtils.isSuccessfulResponse(call, "call", response, "response")) {
                    // The cast throws ClassCastException if the body is another type, and a null
                    // body produces no emission.
                    val responseBody = response.body() as ContentTypeResponse?
                    if (responseBody != null) {
                        if (responseBody.status.equals("error", ignoreCase = true)) {
                            // msg cannot be null at the !!, because it is either the checked
                            // message or the fallback literal.
                            val msg = if (responseBody.message != null) responseBody?.message else "Genric"
                            ResponseMapper.emitError(emitter,msg!!)
                        } else {
                            //If No error occurred
                            emitter.onNext(responseBody)
                        }
                    }
                } else {
                    //If an error occurred
                    when (response.code()) {
                        // Only these four codes are mapped; for example, a 404 matches no branch,
                        // so nothing is emitted.
                        500, //Internal server error
                        502, //Bad gateway
                        503, //Service unavailable
                        504 //Gateway timeout
                        -> ResponseUtils.emitServiceError("ERROR_SERVICE_NOT_AVAILABLE", emitter)
                    }
                }
            }
        else->{
            if (ResponseUtils.isSuccessfulResponse(call, "call", response, "response")) {
                // Same handling as the flag 0 branch, except the body is read as a StatusDto.
                val responseBody = response.body() as StatusDto?
                if (responseBody != null) {
                    if (responseBody.status.equals("error", ignoreCase = true)) {
                        val msg = if (responseBody.message != null) responseBody?.message else "Genric"
                        ResponseMapper.emitError(emitter, msg!!)
                    } else {
                        //If No error occurred
                        emitter.onNext(responseBody)
                    }
                }
            } else {
                //If an error occurred
                    when (response.code()) {
                        500, //Internal server error
                        502, //Bad gateway
                        503, //Service unavailable
                        504 //Gateway timeout
                        -> ResponseUtils.emitServiceError("ERROR_SERVICE_NOT_AVAILABLE", emitter)
                    }
                }
            }
        }
    }
}
