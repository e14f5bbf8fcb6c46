/*
 * Turns one page request for a site's people into an Rx source: subscribing enqueues the call, and
 * the ResponseCallback built from the repository and emitter delivers its outcome.
 */
package subscriptions

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import repository.SiteAboutRepository
import request.OrgChartRequest
import retrofit2.Call
import telmelor.ResponseCallback

/** Kind 5: one page of a site's people list (request.type: members, managers or followers). */
class SiteAboutSubscription(
    private val kind: Int,
    private val repository: SiteAboutRepository,
    private val siteId: String,
    private val request: OrgChartRequest,
) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // When restApi is null there is no call, so nothing is enqueued and the emitter gets
        // nothing.
        val call = repository.restApi?.getSiteMembers(siteId, request) as Call<Any>?
        call?.enqueue(ResponseCallback(repository, emitter, 1))
    }
}
