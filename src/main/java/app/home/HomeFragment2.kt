package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The home screen's cached copy: the JSON last stored under "HomeTable", read back by FileSearchTask mode 0. */
class HomeFragment2 : ViewModel() {
    val cachedHomeData = CachedHomeData()

    /** Hands the cached JSON (null when nothing is cached) on to its observers. */
    class CachedHomeData : MutableLiveData<String?>() {
        fun update(json: String?) = postValue(json)
    }
}
