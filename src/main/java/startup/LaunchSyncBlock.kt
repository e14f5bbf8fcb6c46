package startup

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** With the rate-the-app prompt on: counts this launch for it. */
class LaunchSyncBlock(private val viewModel: LaunchViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.countLaunch()
}
