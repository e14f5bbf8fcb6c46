package orgchartui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.orgchart.OrgChartResponse
import com.google.gson.Gson
import orgchartstore.OrgChartStore
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The org chart. */
class OrgChartDataViewModel(@JvmField val repository: OrgChartStore?) : ViewModel() {
    /** The chart last loaded: the person's manager and direct reports (null after a failure). */
    val chart = MutableLiveData<OrgChartResponse?>()

    /** Loads [peopleId]'s place in the org chart, with their manager and direct reports. */
    fun loadChart(peopleId: String) {
        val data = Gson().toJson(mapOf("peopleId" to peopleId, "includeParent" to true, "includeChildren" to true, "includeGrandparent" to false))
        repository?.restApi?.getPeopleOrgChart(data)?.enqueue(object : Callback<OrgChartResponse> {
            override fun onResponse(call: Call<OrgChartResponse>, response: Response<OrgChartResponse>) {
                chart.postValue(response.body()?.takeIf { response.isSuccessful && it.status != "error" })
            }

            override fun onFailure(call: Call<OrgChartResponse>, t: Throwable) {
                chart.postValue(null)
            }
        })
    }
}
