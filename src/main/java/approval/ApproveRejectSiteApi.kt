package approval

import app.remote.ApiRequest
import com.oblalin.aurora.zeus.network.IRestApiService
import injection.ComponentBuilder
import retrofit2.Retrofit

/** The site membership approve and reject requests (b2). */
class ApproveRejectSiteApi : ApiRequest() {
    private val service get() = (ComponentBuilder.builder().build().retrofitProvider.get() as Retrofit).create(IRestApiService::class.java)

    suspend fun request(siteRequestId: String) = service.callMembershipRequestApi(siteRequestId)

    /** Answers the request: [action] is "approve" or "reject". */
    suspend fun answer(siteId: String, siteRequestId: String, action: String) =
        service.callRequestApprovalApi(siteId, mapOf("requestId" to siteRequestId, "action" to action))
}
