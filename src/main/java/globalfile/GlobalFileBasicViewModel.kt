/*
 * Runs a global file search on the IO dispatcher and reports the outcome through two LiveData:
 * files gets the matching items and error gets the cause.
 */
package globalfile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.globalsearchfiles.files.model.SearchFileResultItem
import com.oblalin.aurora.sfcore.model.Favrioute.Files.FileListResult
import home.feed.AppDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapper.ResponseMapper

/** The global search file results. */
class GlobalFileBasicViewModel(@JvmField val repository: AppDataRepository?) : ViewModel() {
    /** The files found (an empty list when none match), or the search's error. */
    val files = MutableLiveData<List<SearchFileResultItem>>()
    val error = MutableLiveData<Throwable?>()

    /** Searches the files for [term] (the first page). */
    fun search(term: String) {
        // For the term report, the body is {"term":"report"}. Gson escapes any quotes in the term.
        val data = JsonObject().apply { addProperty("term", term) }.toString()
        viewModelScope.launch(Dispatchers.IO) {
            // A call that throws, including one on a null repository, ends in onFailure. A non-2xx
            // reply is mapped from the response itself, and a null response becomes a generic
            // Throwable.
            runCatching { repository!!.restService.getGlobalSearchResultsFiles(data) }.onSuccess { response ->
                if (response?.isSuccessful == true) files.postValue((response.body()?.result as FileListResult?)?.listOfItems.orEmpty())
                else error.postValue(response?.let { ResponseMapper.errorFromResponse(it) } ?: Throwable("Genric"))
            }.onFailure { error.postValue(ResponseMapper.mapError(it)) }
        }
    }
}
