package splashflow

import com.oblalin.aurora.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** With the rate-the-app prompt on: routes the launch at once, without the splash delay. */
class SplashStartupBlock(private val activity: SplashActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.handleLaunch()
}
