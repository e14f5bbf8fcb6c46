package eventdetail

import android.widget.Toast
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Collects, while the event screen is started, the view model's messages: each one shown as a toast. */
class EventDetailJob(private val fragment: EventDetailFragment, private val completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.messageState.collect { if (fragment.isAdded) if (it.isNotEmpty()) Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_LONG).show() }
    }
}
