/*
 * Bridges a Retrofit call to an Rx emitter: a successful reply with a body goes to onNext, and
 * anything else ends the stream with an error.
 */
package news

import app.customfields.CustomFieldsResponse
import io.reactivex.ObservableEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Emits the custom fields' reply, or an error with the reply's message ("Genric" when none). */
class CustomFieldCallback(val repository: CustomFieldRepository, val emitter: ObservableEmitter<Any>, val kind: Int) :
    Callback<CustomFieldsResponse> {
    override fun onResponse(call: Call<CustomFieldsResponse>, response: Response<CustomFieldsResponse>) {
        val body = response.body()
        // A 2xx reply with an empty body counts as a failure too.
        if (response.isSuccessful && body != null) emitter.onNext(body)
        else emitter.tryOnError(Throwable(response.message().ifEmpty { "Genric" }))
    }

    override fun onFailure(call: Call<CustomFieldsResponse>, t: Throwable) {
        // Network and conversion failures pass through unchanged, not mapped to the app's error
        // codes.
        emitter.tryOnError(t)
    }
}
