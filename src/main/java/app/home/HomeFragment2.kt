package app.home

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.content.ContentListing

/** The home screen's cached copy: the JSON last stored under "HomeTable", read back by FileSearchTask mode 0. */
class HomeFragment2 : ViewModel() {
    val cachedHomeData = CachedHomeData()

    /** Hands the cached JSON (null when nothing is cached) on to its observers. */
    class CachedHomeData : MutableLiveData<String?>() {
        fun update(json: String?) = postValue(json)
    }

    /** The nominations shown on the home, emptied when a new listing arrives. */
    val nominations = ArrayList<Any?>()

    /** The content listing the home shows. */
    val contentListing = MutableLiveData<ContentListing>()

    /** True while a listing is being fetched. */
    var isLoading = false

    fun showContentListing(result: ContentListing, context: Context) = contentListing.postValue(result)
}
