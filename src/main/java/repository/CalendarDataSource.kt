package repository

import androidx.lifecycle.LiveData
import app.remote.UrlRequest
import okhttp3.RequestBody
import resource.Resource

/** Sends a calendar request: [body] to [url], a GET when there is none. */
class CalendarDataSource : UrlRequest() {
    fun query(body: RequestBody?, url: String?): LiveData<Resource<String>> = execute(url, null, body)
}
