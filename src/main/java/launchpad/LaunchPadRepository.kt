/*
 * Fetches the launchpad apps on the IO dispatcher through a REST service built from the
 * component's Retrofit, then posts them to LiveData. A thrown exception, an unsuccessful status
 * and a missing item list all post the same error instead.
 */
package launchpad

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.sfcore.navigation_drawer.apps.model.Apps
import com.oblalin.aurora.zeus.network.IRestApiService
import injection.ComponentBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import shared.SharedStore

/** The b2 launchpad apps. */
class LaunchPadRepository(@JvmField val repository: SharedStore?) : ViewModel() {
    /**
     * Created on the first load, from a newly built component's Retrofit.
     */
    private val service by lazy { (ComponentBuilder.builder().build().retrofitProvider.get() as Retrofit).create(IRestApiService::class.java) }

    /** The org's apps and links, and a load's failure. */
    val apps = MutableLiveData<List<Apps.App>>()
    val appsError = MutableLiveData<Throwable?>()

    fun loadApps() {
        viewModelScope.launch(Dispatchers.IO) {
            val reply = runCatching { service.getLaunchpadData() }.getOrNull()
            val items = reply?.takeIf { it.isSuccessful }?.body()?.result?.listOfItems
            if (items == null) appsError.postValue(Throwable("ERROR_SERVICE_NOT_AVAILABLE")) else apps.postValue(items)
        }
    }
}
