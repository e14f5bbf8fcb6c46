package ii

import app.api.ContentRepository
import network.NetworkUtils
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Asks the server for the org's config, whose reply stores the maintenance and segmentation state. */
class MaintenanceCheckCoroutine(private val activity: MaintenanceModeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (NetworkUtils.isNetworkAvailable()) ContentRepository.getInstance().fetchAppConfig()
    }
}
