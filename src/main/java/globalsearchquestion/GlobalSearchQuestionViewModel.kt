/*
 * Searches questions for a term and publishes either the found list on questions or a Throwable on
 * error. The term is wrapped as a JSON body and run through GlobalSearchFlow on the IO dispatcher.
 * Each emitted Resource is sorted into the success case or the error case.
 */
package globalsearchquestion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import home.feed.AppDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import questionsearch.QuestionSearchResult
import search.GlobalSearchFlow

/** The global search question results. */
class GlobalSearchQuestionViewModel() : ViewModel() {
    /**
     * The repository is built on first use, so a view model that never searches never creates one.
     */
    val repository by lazy { AppDataRepository() }
    /** The questions found (an empty list when none match), or the search's error. */
    val questions = MutableLiveData<ArrayList<Any>?>()
    val error = MutableLiveData<Throwable?>()

    /** Searches the questions for [term]. */
    fun search(term: String) {
        val data = JsonObject().apply { addProperty("term", term) }.toString()
        viewModelScope.launch(Dispatchers.IO) {
            // catch handles only exceptions thrown upstream. It maps them through the repository
            // and posts them as errors, and after that the flow emits no more results.
            GlobalSearchFlow(repository, data)().catch { error.postValue(repository.mapError(it)) }.collect { result ->
                if (result is Resource.Success) {
                    val found = ((result.data as BaseResponse<*>?)?.result as QuestionSearchResult?)?.listOfItems
                    // A missing body or result posts an empty list, not null.
                    questions.postValue(ArrayList<Any>(found.orEmpty()))
                } else if (result is Resource.Error) error.postValue(result.throwable ?: Throwable("Genric"))
            }
        }
    }
}
