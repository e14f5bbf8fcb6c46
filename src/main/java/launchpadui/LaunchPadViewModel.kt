/*
 * Loads the launchpad apps from the injected data source on the IO dispatcher. It posts the apps,
 * or an error when the source returns null.
 */
package launchpadui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apps.AppsDataSource
import com.google.firebase.iid.f0_2
import com.oblalin.aurora.sfcore.navigation_drawer.apps.model.Apps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The launchpad apps. */
class LaunchPadViewModel(@JvmField val repository: AppsDataSource?, @JvmField val scheduler: f0_2?) : ViewModel() {
    /** The org's apps and links, and a load's failure. */
    val apps = MutableLiveData<List<Apps.App>>()
    val appsError = MutableLiveData<Throwable?>()

    fun loadApps() {
        // With no data source, neither apps nor an error is posted.
        val repository = repository ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val items = repository.launchpadApps()
            if (items == null) appsError.postValue(Throwable("ERROR_SERVICE_NOT_AVAILABLE")) else apps.postValue(items)
        }
    }
}
