package pagesupport

import android.widget.Toast
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** While the page screen is started: each message the view model sets in messageState shows as a toast. */
class PageUiCollector(private val fragment: PageDetailFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.messageState.collect { if (it.isNotEmpty() && fragment.isAdded) Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_SHORT).show() }
    }
}
