package eventdetail

import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Collects, while the event screen is started, the view model's events: each one loads the event again. */
class EventRefreshJob(private val fragment: EventDetailFragment, private val completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.eventState.collect { if (fragment.isAdded) if (it != null) fragment.fetchEventDetails(true) }
    }
}
