package contentstore

import androidx.lifecycle.LiveData
import app.remote.UrlRequest
import okhttp3.RequestBody
import repository.BaseRepository

/** The b2 alert store: a request that names no path asks for the signed-in user's active alerts. */
class AlterDataStore : UrlRequest(), BaseRepository {
    companion object {
        @JvmField
        var instance: AlterDataStore? = null
    }

    override fun fetchValue(url: String?, body: RequestBody?): LiveData<*> = execute(url ?: "v1/alerts/active", null, body)
}
