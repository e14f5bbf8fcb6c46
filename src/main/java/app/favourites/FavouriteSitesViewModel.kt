package app.favourites

import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.zeus.helper.BaseSchedulerProvider
import notifications.FavouriteSitesRepository
import com.google.firebase.iid.f0_2 as AppSchedulerProvider
import base.BaseViewModel
import java.util.ArrayList

class FavouriteSitesViewModel(
    favouriteSitesRepository: FavouriteSitesRepository,
    scheduler: AppSchedulerProvider,
) : BaseViewModel(favouriteSitesRepository) {
    /**
     * Exposes the injected scheduler under its BaseSchedulerProvider type.
     */
    val schedulerProvider: BaseSchedulerProvider = scheduler

    init {
        ArrayList<Any?>()
        MutableLiveData<Any?>()
    }
}
