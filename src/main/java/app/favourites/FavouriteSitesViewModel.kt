/*
 * Loads the favourite sites from the repository on the IO dispatcher inside viewModelScope, copies
 * them into a plain list and then signals readiness through LiveData, or publishes the thrown
 * error instead.
 */
package app.favourites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.zeus.helper.BaseSchedulerProvider
import notifications.FavouriteSitesRepository
import com.google.firebase.iid.f0_2 as AppSchedulerProvider
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

/** The favourite sites (the favourites screen's sites tab): [sites] once [loaded] turns true, else the [error]. */
class FavouriteSitesViewModel(
    private val favouriteSitesRepository: FavouriteSitesRepository,
    scheduler: AppSchedulerProvider,
) : BaseViewModel(favouriteSitesRepository) {
    val schedulerProvider: BaseSchedulerProvider = scheduler

    val sites = ArrayList<Latest>()
    val loaded = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable?>()

    fun load() = viewModelScope.launch {
        runCatching { withContext(Dispatchers.IO) { favouriteSitesRepository.favouriteSites() } }
            .onSuccess {
                // Clearing first makes a repeated load replace the list rather than append to it.
                sites.clear()
                sites.addAll(it)
                // Set only after the list is filled, so observers of loaded see the complete list.
                loaded.value = true
            }.onFailure { error.value = it }
    }
}
