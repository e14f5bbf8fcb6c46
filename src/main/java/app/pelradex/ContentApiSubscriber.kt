/*
 * Starts a content API request when an RxJava Observable is subscribed and hands the reply to an
 * EmitterCallback. The callback receives the same emitter and repository.
 */
package app.pelradex

import app.remote.ApiRequest
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.json.JSONObject
import retrofit2.Call

/**
 * RxJava ObservableOnSubscribe for content API calls.
 * kind=0 → related content call, any other kind → page detail call.
 */
class ContentApiSubscriber(
    private val repository: ApiRequest,
    private val mapData: LinkedHashMap<String, String>,
    val kind: Int,
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Kind 0 sends mapData as a JSON string and tags the callback with 1. Any other kind
        // passes the map as is and tags it with 0. If the call is null, nothing is enqueued.
        if (kind == 0) {
            val call = repository.restApi.getRelatedContent(JSONObject(mapData).toString()) as Call<Any>?
            call?.enqueue(EmitterCallback(emitter, repository, 1))
        } else {
            val observable = repository.restApi.getPageDetailAPI(mapData) as Call<Any>?
            observable?.enqueue(EmitterCallback(emitter, repository, 0))
        }
    }
}
