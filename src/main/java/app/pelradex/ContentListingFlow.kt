/*
 * Sends the unpublish request for the view model's current content under the given sub-category,
 * turns any thrown error into an emitted error, and discards every value through EmptyCollector.
 */
package app.pelradex

import app.flow.EmptyCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class ContentListingFlow(private val viewModel: ContentDetailViewModel, private val subCategoryId:String) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val repository = viewModel.repository
        val contentId = viewModel.contentId
        flow { UnpublishContentFlow(subCategoryId, contentId, repository).collect(this) }
                .catch { FlowErrorLambda(repository, 5).emitError(this, it) }
                .collect(EmptyCollector)
    }
}
