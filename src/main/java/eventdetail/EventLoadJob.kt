package eventdetail

import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Collects, while the event screen is started, the loading state: the progress dialog shown while the view model works. */
class EventLoadJob(private val fragment: EventDetailFragment, private val completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.loadingState.collect { if (fragment.isAdded) if (it) fragment.progressDialog.show() else if (fragment.progressDialog.isShowing) fragment.progressDialog.dismiss() }
    }
}
