package orgchart

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.remote.UrlRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** The view model of the backend type 2 org chart: its requests (the org chart request as JSON) go through [repository]. */
open class HelperHolder(@JvmField val repository: Source) : ViewModel() {
    /** Posts org chart requests to [path]; the reply's text arrives as a Resource. */
    class Source(private val path: String) {
        fun fetchOrgChart(body: String?): LiveData<*> =
            UrlRequest().execute(path, null, (body ?: "{}").toRequestBody("application/json".toMediaType()))
    }
}
