package pagesupport

import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** While the page screen is started: the progress dialog shows while the view model's loadingState is raised. */
class PageStateCollector(private val fragment: PageDetailFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.loadingState.collect { PageDetailAction(fragment, 13)(it) }
    }
}
