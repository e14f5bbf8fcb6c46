/*
 * Feeds canned Retrofit responses straight into ResponseCallback.onResponse and records what it
 * emits as Rx notifications, checking how search replies map to a value or an error code.
 */
package network.callback

import api.ApiErrorHandler
import io.reactivex.Observable
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import searchmodel.SearchResponse

/** A search reply becomes the app's result or error code. */
class ResponseCallbackTest {
    private interface Api {
        @GET("search")
        fun search(): Call<ResponseBody>
    }

    /**
     * The call is built only to be passed to onResponse; it is never executed, so no request is
     * sent.
     */
    @Suppress("UNCHECKED_CAST")
    private val call = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
        .create(Api::class.java).search() as Call<Any?>

    /**
     * After onResponse the emitter is completed; materialize turns the value, error or completion
     * into list entries, so index 0 is whatever came first, and a completion after an error is
     * dropped.
     */
    private fun run(response: Response<Any?>) = Observable.create<Any> { emitter ->
        ResponseCallback(emitter, ApiErrorHandler(), 0).onResponse(call, response)
        emitter.onComplete()
    }.materialize().toList().blockingGet()

    private fun reply(status: String, message: String?) = Response.success<Any?>(SearchResponse().also {
        it.status = status
        it.message = message
    })

    @Test
    fun searchRepliesAndServerFailuresMapToTheAppsCodes() {
        val ok = reply("success", null)
        assertEquals(ok.body(), run(ok)[0].value)
        // A reply with status ERROR surfaces its own message as the error.
        assertEquals("No match", run(reply("ERROR", "No match"))[0].error?.message)
        assertEquals("Genric", run(reply("error", null))[0].error?.message)
        // A 503 maps to the service-not-available code.
        val unavailable = Response.error<Any?>(503, "".toResponseBody())
        assertEquals("ERROR_SERVICE_NOT_AVAILABLE", run(unavailable)[0].error?.message)
        // Other failed codes emit nothing, so the stream only completes.
        assertEquals(true, run(Response.error<Any?>(404, "".toResponseBody()))[0].isOnComplete)
    }
}
