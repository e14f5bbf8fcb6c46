package feedviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import data.loaders.InteractionLoader
import java.util.WeakHashMap
import okhttp3.RequestBody
import query.QueryParams
import streams.FileRewinder

/** The feed's like and favourite calls: each [load] runs through [service]; [result] holds the reply of the latest. */
class ProcessApi(@JvmField val service: InteractionLoader) : ViewModel() {
    private val request = MutableLiveData<QueryParams>()
    @Suppress("UNCHECKED_CAST")
    val result: LiveData<Any?> = request.switchMap { FileRewinder(this).apply(it) as LiveData<Any?> }

    fun load(query: String?, params: WeakHashMap<*, *>?, body: RequestBody?) {
        request.value = QueryParams(query, params, body)
    }
}
