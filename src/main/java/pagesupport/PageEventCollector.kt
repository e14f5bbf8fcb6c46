package pagesupport

import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** While the page screen is started: a like set in the view model's eventState shows on the like bar. */
class PageEventCollector(private val fragment: PageDetailFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.eventState.collect { if (it != null) PageDetailAction(fragment, 5)(it) }
    }
}
