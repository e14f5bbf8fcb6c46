/*
 * Once the activity's lifecycle reaches at least STARTED, passes each resource state value to the
 * activity's observer.
 */
package app.deeplink

import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity
import androidx.lifecycle.whenStarted

class DeepLinkLifecycleJob(private val activity: DeepLinkHandlerActivity) {
    suspend fun run() {
        activity.lifecycle.whenStarted {
            activity.viewModel.resourceState.collect(activity::resourceObserver)
        }
    }
}
