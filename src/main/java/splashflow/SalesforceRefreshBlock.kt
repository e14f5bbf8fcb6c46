package splashflow

import app.token.sync.TokenSyncManager
import com.oblalin.aurora.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import theme.ThemeUtils
import kotlin.coroutines.Continuation

/** Backend 1, online after a maintenance or segmentation stop: renews the access token from the stored refresh token while the org info loads. */
class SalesforceRefreshBlock(private val activity: SplashActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val refreshToken = ThemeUtils.getRefreshToken()
        if (refreshToken.isEmpty()) return
        withContext(Dispatchers.IO) {
            (TokenSyncManager.instance ?: TokenSyncManager().also { TokenSyncManager.instance = it }).refreshAccessToken(refreshToken)
        }
    }
}
