package repository

import androidx.lifecycle.LiveData
import app.remote.UrlRequest
import okhttp3.RequestBody

/** A backend type 2 source whose caller names the path: fetchValue GETs it, or POSTs [body] when there is one; the reply's text arrives as a Resource. */
interface BaseRepository {
    fun fetchValue(url: String?, body: RequestBody?): LiveData<*> = UrlRequest().execute(url, null, body)
}
