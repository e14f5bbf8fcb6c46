/*
 * Loads favourite people off the main thread. Back on the main thread it rebuilds items and
 * signals loaded, or hands the failure to error.
 */
package favouritepeopleui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.iid.f0_2
import com.oblalin.aurora.sfcore.favourites.people.view.FavouritePeopleFragment.PersonItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import links.ApiErrorHandler

/** The favourite people: [items] once [loaded] turns true, else the [error]. */
class FavouritePeopleViewModel(@JvmField val repository: ApiErrorHandler?, @JvmField val scheduler: f0_2?) : ViewModel() {
    val items = ArrayList<PersonItem?>()
    val loaded = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable?>()

    fun load() = viewModelScope.launch {
        // Any throw, including one from a null repository, is caught here and ends up in error.
        runCatching { withContext(Dispatchers.IO) { repository!!.favouritePeople() } }
            .onSuccess { people ->
                items.clear()
                // The list was cleared just above, so repeated loads replace it rather than
                // append; peopleId is used, and id only when peopleId is null.
                people.forEach { items.add(PersonItem(it.peopleId ?: it.id, it.name, it.title)) }
                loaded.value = true
            }.onFailure { error.value = it }
    }
}
