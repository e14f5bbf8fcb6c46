package app.favourites

import androidx.lifecycle.i0_2
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import notifications.FavouriteSitesRepository
import schedulers.AppSchedulerProvider
import viewmodel.BaseViewModel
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
        i0_2<Any?>()
    }
}
