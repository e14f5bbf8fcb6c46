/*
 * Recent searches are read from the local database, and suggestions come from the external search
 * call. Both run on the IO dispatcher, so results are delivered with postValue and not by setting
 * the value directly. suggest keeps its job so that the next call can cancel it first.
 */
package autocompletesearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.application.BaseApplication
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import externalsearch.AutoCompleteSuggestion
import home.feed.AppDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.SearchItem

/** The auto-complete search. */
class AutoCompleteSearchViewModel() : ViewModel() {
    /**
     * Created on first use; it supplies both the REST service and the toResource wrapping used
     * below.
     */
    val repository by lazy { AppDataRepository() }
    val recentSearches = MutableLiveData<List<Recent_search>>()
    /** The suggestions for the text typed last. */
    val suggestions = MutableLiveData<List<SearchItem>>()
    private var suggestJob: Job? = null

    fun loadRecentSearches() {
        viewModelScope.launch(Dispatchers.IO) {
            // The 10 is passed to the DAO query unchanged.
            recentSearches.postValue(AppDatabase.getDatabase(BaseApplication.instance).dbQueriesDao().getRecentSearches(10))
        }
    }

    /** Suggests what [term] may be the start of; a newer term replaces the pending one. */
    fun suggest(term: String) {
        suggestJob?.cancel()
        suggestJob = viewModelScope.launch(Dispatchers.IO) {
            val data = JsonObject().apply { addProperty("term", term) }.toString()
            // Any exception thrown by the request or by the wrapping becomes null here.
            val result = runCatching { repository.toResource(repository.restService.getExternalSearchResults(data)) }.getOrNull()
            // Anything but a success whose result is a list gives null, and an empty list is then
            // posted; for example, a Resource.Error clears the suggestions.
            val found = ((result as? Resource.Success<*>)?.data as BaseResponse<*>?)?.result as List<*>?
            suggestions.postValue(found.orEmpty().map { SearchItem((it as AutoCompleteSuggestion).title) })
        }
    }
}
