package collectors

import app.expertise3.ExpertiseViewModel
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseListResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adds each page of expertise to the view model's items and hands them on, as the values
 * collector does for the other expertise list: a new search or a refresh starts from an empty
 * list, a trailing loader row is replaced, and a loader row is added while more pages remain.
 * The scope and kind are the caller's; kind 1 is the expertise list.
 */
class ExpertiseCollector(
    private val viewModel: ExpertiseViewModel,
    val scope: CoroutineScope,
    private val fromSwipe: Boolean,
    private val isLoadMore: Boolean,
    val kind: Int
) : FlowCollector<Resource<Any>> {

    override suspend fun emit(value: Resource<Any>) {
        val items = viewModel.items
        when (value) {
            is Resource.Success -> {
                val page = (value.data as BaseResponse<*>?)?.result as ExpertiseListResponse?
                page?.listOfItems?.let {
                    if (!isLoadMore) items.clear()
                    if ((items.lastOrNull() as? ExpertiseItem)?.isLoaderUi == true) items.removeAt(items.size - 1)
                    items.addAll(it)
                }
                viewModel.pageIndex = page?.nextPageToken ?: -1
                if (viewModel.pageIndex > 0) items.add(ExpertiseItem(isLoaderUi = true))
                viewModel.fetchExpertise(items, true, fromSwipe)
            }
            is Resource.Error -> viewModel.fetchExpertise(items, false, fromSwipe)
            else -> {}
        }
    }
}
