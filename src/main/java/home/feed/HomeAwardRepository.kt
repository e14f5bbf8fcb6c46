package home.feed

import app.remote.ApiRequest
import com.google.gson.JsonObject
import sitemembership.PrivateSiteStatus

/** The site membership requests' repository (b1): a request as its site's manager sees it, and the manager's answer. */
class HomeAwardRepository : ApiRequest() {
    suspend fun request(requestId: String): PrivateSiteStatus? = reply(restService.callMembershipRequestApi(mapOf("requestId" to requestId)))

    /** Approves ([approve]) or rejects the request; true when the backend took it. */
    suspend fun answer(requestId: String, approve: Boolean): Boolean? {
        val query = mapOf("target" to "SiteDataServer", "action" to if (approve) "approveMembershipRequest" else "rejectMembershipRequest")
        return reply(restService.callRequestApprovalApi(query, JsonObject().apply { addProperty("requestId", requestId) }.toString()))
    }

    private fun <T> reply(response: retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<T>>?): T? {
        if (response?.isSuccessful != true) throw response?.let { mapper.ResponseMapper.errorFromResponse(it) } ?: Throwable("Genric")
        val body = response.body()
        if (body?.status == "error") throw Throwable(body.message ?: "Genric")
        return body?.result
    }
}
