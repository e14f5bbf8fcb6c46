/*
 * Shares one lazily built store, created with mode 0.
 */
package autocompletesource

import app.remote.ApiRequest

/** The b2 search auto-complete store. */
class SearchAutoCompleteStore @JvmOverloads constructor(@JvmField val mode: Int = 0) : ApiRequest() {
    companion object {
        @JvmField
        var instance: SearchAutoCompleteStore? = null

        /**
         * The second null check inside the lock keeps two racing threads from each building a
         * store.
         */
        @JvmStatic
        fun getInstance(): SearchAutoCompleteStore = instance ?: synchronized(SearchAutoCompleteStore::class.java) { instance ?: SearchAutoCompleteStore().also { instance = it } }
    }
}
