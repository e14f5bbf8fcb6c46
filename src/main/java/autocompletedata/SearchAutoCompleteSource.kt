package autocompletedata

import app.remote.ApiRequest

/** The search auto-complete source. */
class SearchAutoCompleteSource @JvmOverloads constructor(@JvmField val mode: Int = 0) : ApiRequest() {
    companion object {
        @JvmField
        var instance: SearchAutoCompleteSource? = null

        @JvmStatic
        fun getInstance(): SearchAutoCompleteSource = instance ?: synchronized(SearchAutoCompleteSource::class.java) { instance ?: SearchAutoCompleteSource().also { instance = it } }
    }
}
