/*
 * Turns each reply or failure into a new NetworkResponse that replaces the view model's result.
 */
package callbacks

import com.oblalin.aurora.zeus.network.HttpResponseInterface
import com.oblalin.aurora.zeus.network.NetworkResponse
import orgchart.OrgChartViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.WeakHashMap

/** The org chart reply (kind 20) for [viewModel]'s current result: its status, or the failure. */
class OrgChartCallback(private val kind: Int, private val viewModel: OrgChartViewModel, private val params: WeakHashMap<String, *>?) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        viewModel.result.value = NetworkResponse<HttpResponseInterface<*>>().apply {
            status = if (response.isSuccessful) "success" else "error"
            // A failed HTTP status carries its code as the message, e.g. 404 gives "404"; a
            // success carries no throwable.
            if (!response.isSuccessful) throwable = Throwable(response.code().toString())
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // A transport failure keeps the original throwable.
        viewModel.result.value = NetworkResponse<HttpResponseInterface<*>>().apply { status = "error"; throwable = t }
    }
}
