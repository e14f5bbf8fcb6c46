package globalsearchpeople

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.sfcore.globalsearchfiles.people.model.PeopleSearchResult
import home.feed.AppDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The global search people results. */
class GlobalSearchPeopleViewModel() : ViewModel() {
    val repository by lazy { AppDataRepository() }
    /** The people found (an empty list when none match), or the search's error. */
    val people = MutableLiveData<ArrayList<Any>>()
    val error = MutableLiveData<Throwable?>()

    /** Searches the people for [term] (the first page). */
    fun search(term: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.searchFlow("", term, false).collect { result ->
                if (result is Resource.Success<*>) {
                    val found = ((result.data as BaseResponse<*>?)?.result as PeopleSearchResult?)?.listOfItems
                    people.postValue(ArrayList<Any>(found.orEmpty()))
                } else if (result is Resource.Error<*>) error.postValue(result.throwable ?: Throwable("Genric"))
            }
        }
    }
}
