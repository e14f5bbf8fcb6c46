/*
 * Requests org-chart data for one person. createLiveData builds an OrgChartRequest from the query
 * map and enqueues it through restApi with an OrgChartCallback. It returns a fresh
 * MutableLiveData.
 */
package orgchart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import callbacks.OrgChartCallback
import com.oblalin.aurora.zeus.network.HttpResponseInterface
import com.oblalin.aurora.zeus.network.NetworkResponse
import request.OrgChartRequest
import retrofit2.Call
import app.feed.viewmodel.BaseShareViewModel
import java.util.WeakHashMap

class OrgChartViewModel : BaseShareViewModel() {
    lateinit var result: MutableLiveData<NetworkResponse<HttpResponseInterface<*>>>
    private var call: Call<Any>? = null
    override fun <T> createLiveData(
        url: String?,
        queryParams: WeakHashMap<String, T>?
    ): LiveData<T> {
        // result is replaced on every call, so an earlier caller keeps the LiveData it was given,
        // not this field.
        result = MutableLiveData()
        if (call != null) {
            if (call!!.isExecuted) {
                call!!.cancel()
            }
        }
        val orgChartRequest = OrgChartRequest()
        // The map must hold peopleId as a String and includeChild, includeParent and
        // includeGrandParent as Booleans. A null map or a missing key throws here.
        orgChartRequest.setPeopleId(queryParams!!["peopleId"] as String)
        orgChartRequest.setIncludeChildren(queryParams["includeChild"] as Boolean)
        orgChartRequest.setIncludeParent(queryParams["includeParent"] as Boolean)
        orgChartRequest.setIncludeGrandparent(queryParams["includeGrandParent"] as Boolean)
        call = restApi.getOrgChartData(orgChartRequest)
        if (call != null) {
            call!!.enqueue(OrgChartCallback(20, this, queryParams))
        }
        return result as LiveData<T>
    }

    companion object {
        var instance: OrgChartViewModel? = null
    }
}
