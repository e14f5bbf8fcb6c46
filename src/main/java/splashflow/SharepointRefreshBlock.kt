package splashflow

import com.oblalin.aurora.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Backend 2, online after a maintenance or segmentation stop: renews the session's access token while the user reloads. */
class SharepointRefreshBlock(private val activity: SplashActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { activity.sessionViewModel.renewSession() }
    }
}
