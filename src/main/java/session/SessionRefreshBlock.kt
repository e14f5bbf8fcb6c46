package session

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** After a maintenance or segmentation stop: renews the session, then lets the splash route again. */
class SessionRefreshBlock(private val viewModel: SessionViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.refreshSession()
}
