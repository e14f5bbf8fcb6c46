package feedviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import data.loaders.SearchFilesLoader
import java.util.WeakHashMap
import okhttp3.RequestBody
import query.QueryParams
import streams.SubjectFunction

/** The attachment file search: each [load] runs through [service]; [result] holds the reply of the latest. */
class ActionApi(@JvmField val service: SearchFilesLoader) : ViewModel() {
    private val request = MutableLiveData<QueryParams>()
    @Suppress("UNCHECKED_CAST")
    val result: LiveData<Any?> = request.switchMap { SubjectFunction(this).apply(it) as LiveData<Any?> }

    fun load(query: String?, params: WeakHashMap<*, *>?, body: RequestBody?) {
        request.value = QueryParams(query, params, body)
    }
}
