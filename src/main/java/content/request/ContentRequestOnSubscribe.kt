/*
 * Starts one content request on subscribe, picked by kind, and enqueues it with a
 * ContentResponseCallback that emits the result. Kind 0 calls favoriteContent with callback kind
 * 2, kind 1 calls getSearchContent with kind 0, and any other kind calls getFavriouteData_Content
 * with kind 1.
 */
package content.request

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import repository.ContentRepository
import request.OrgChartRequest
import retrofit2.Call

class ContentRequestOnSubscribe(private val repository: ContentRepository, private val requestModel: OrgChartRequest, private val kind: Int) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            0 -> {
                // If restApi or the call is null, nothing is enqueued and the emitter gets no
                // signal.
                val call = repository.restApi?.favoriteContent(requestModel) as Call<Any>?
                call?.enqueue(ContentResponseCallback(repository, emitter,2))
            }
            1 -> {
                val call = repository.restApi?.getSearchContent(requestModel) as Call<Any>?
                call?.enqueue(ContentResponseCallback(repository, emitter,0))
            }
            else -> {
                val call = repository.restApi?.getFavriouteData_Content(requestModel) as Call<Any>?
                call?.enqueue(ContentResponseCallback(repository, emitter,1))
            }

        }
    }
}
