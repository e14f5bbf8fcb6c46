/*
 * Retrofit callback that stores one sub-result on a shared HomeUserInfoResponse and then pushes
 * that object into the UserInfoLoader's queuedResult. The type selects the body: 0 is an
 * endorsement response, 1 an org chart, and anything else a content listing. Every outcome,
 * success or failure, enqueues homeModel, so the queue receives the model once per callback. When
 * queuedResult is null, the model is dropped.
 */
package app.userdata

import app.home.ResponseUtils
import com.oblalin.aurora.sfcore.modelnew.home.HomeUserInfoResponse
import app.orgchart.OrgChartResponse
import app.content.ContentListingResponse
import app.network.ResponseMapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.endorsement.UserEndorsementResponse

class ApiResponseCallback (val homeModel: HomeUserInfoResponse, val userInfoLoader: UserInfoLoader, val type: Int) :
    Callback<Any> {
    /**
     * Failures are handled the same for every type: status becomes "error" and the mapped
     * throwable is kept on homeModel.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (type) {
            0 -> {
                homeModel.status = "error"
                homeModel.throwable = ResponseMapper.mapThrowable(t)
                userInfoLoader.queuedResult?.enqueueValue(homeModel)
            }
            1 -> { //orgChart
                homeModel.status = "error"
                homeModel.throwable = ResponseMapper.mapThrowable(t)
                userInfoLoader.queuedResult?.enqueueValue(homeModel)
            }
            else -> {
                homeModel.status = "error"
                homeModel.throwable = ResponseMapper.mapThrowable(t)
                userInfoLoader.queuedResult?.enqueueValue(homeModel)
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (type) {
            0 -> {
                // The body is read only when checkSuccessful passes. Otherwise data is null and
                // the model is marked "error", as it also is when the body itself reports "error".
                val data = if (ResponseUtils.checkSuccessful(call, "call", response, "response")) response.body() as UserEndorsementResponse? else null
                if (data != null && data.status != "error") {
                    homeModel.userEndrosementResult = data
                } else {
                    homeModel.status = "error"
                }
                userInfoLoader.queuedResult?.enqueueValue(homeModel)
            }
            1 -> { // orgChart
                val orgchart = if (ResponseUtils.checkSuccessful(call, "call", response, "response")) response.body() as OrgChartResponse? else null
                // Example: a null orgchart makes orgchart?.status null, which is not "error", so
                // the null check is what sends it to the error branch.
                if (orgchart?.status != "error" && orgchart != null) {
                    homeModel.orgChartResult = orgchart
                } else {
                    homeModel.status = "error"
                }
                userInfoLoader.queuedResult?.enqueueValue(homeModel)
            }
            else ->{
                val data = if (ResponseUtils.checkSuccessful(call, "call", response, "response")) response.body() as ContentListingResponse? else null
                if (data != null && data.status != "error") {
                    homeModel.contentResult=data
                } else {
                    homeModel.status = "error"
                }
                userInfoLoader.queuedResult?.enqueueValue(homeModel)
            }
        }
    }

}
