package session

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Renews the backend-2 session's access token at launch. */
class SessionSyncBlock(private val viewModel: SessionViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.renewSession()
    }
}
