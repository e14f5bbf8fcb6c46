package ii

import app.api.ContentRepository
import app.settings.SettingsStore
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.AuroraLifeCycleEvents
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity
import hp.RxBus
import network.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/** While the maintenance screen shows: re-reads the org's state every half minute; once neither maintenance, segmentation nor a failed segmentation holds, marks segmentation completed and posts MY_STATE, which sends the screen home. */
class MaintenanceStatusCoroutine(private val activity: MaintenanceModeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(30_000)
            if (!SettingsStore.isMaintenanceModeEnabled() && !SettingsStore.isSegmentationInProgress() && !SettingsStore.isSegmentFailed()) {
                SettingsStore.setSegmentationCompleted(true)
                RxBus.getBus().subject.onNext(AuroraLifeCycleEvents(AuroraLifeCycleEvents.MY_STATE))
                return
            }
            if (NetworkUtils.isNetworkAvailable()) ContentRepository.getInstance().fetchAppConfig()
        }
    }
}
