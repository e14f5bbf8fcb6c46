package app.deeplink

import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity
import kotlinx.coroutines.a0_2

/**
 * Forwards each resourceState value to the activity's resourceObserver, passing the activity's
 * lifecycle to a0_2.S.
 */
class DeepLinkLifecycleJob(private val activity: DeepLinkHandlerActivity) {
    suspend fun run() {
        a0_2.S(activity.lifecycle) {
            activity.viewModel.resourceState.collect(activity::resourceObserver)
        }
    }
}
