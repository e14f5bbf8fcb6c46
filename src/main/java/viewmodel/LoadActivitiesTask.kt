/*
 * Fetches one page of activity through the repository and merges it into the view model's shared
 * list. A fresh load replaces the list and a load-more appends to it. Positions are renumbered as
 * list indexes. The paging flag, list, empty view and result are then published in that order. The
 * loading flag is cleared on success and on failure alike.
 */
package viewmodel

import android.view.View
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.sfcore.model.ActivityDataResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads a page of the recognition hub's activity into [model]: the next page when [loadMore], else
 * the first (a first or pulled load, [initialLoad]); the outcome goes to activityListResult.
 */
class LoadActivitiesTask(
    val model: GiveAwardViewModel,
    val initialLoad: Boolean,
    val loadMore: Boolean,
    val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val items = model.getActivityItems()
        val resource = try {
            // When appending, the offset is the count already held, so with 20 items the next
            // request starts at 20; a fresh load always starts at 0.
            model.repository.parseResponse(model.repository.awsEnvService.getActivityData(if (loadMore) items.size else 0, GiveAwardViewModel.PAGE_SIZE))
        } catch (e: Exception) {
            model.repository.handleError(e)
        }
        if (resource is Resource.Success) {
            val page = (resource.data as ActivityDataResponse?)?.results.orEmpty()
            if (!loadMore) items.clear()
            for (item in page) {
                item.position = items.size
                items.add(item)
            }
            // A full page means older items may follow; a shorter page ends paging.
            model.isAnyOlderHistoryAvailable = page.size >= GiveAwardViewModel.PAGE_SIZE
            model.getActivityListLiveData().value = items
            model.emptyVisibility.value = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
        model.activityListResult.value = resource
        model.isLoading.value = false
    }
}
