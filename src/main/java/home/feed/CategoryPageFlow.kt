/*
 * Fetches one page of a site's category listing and emits it to a flow collector as a single
 * Resource. `invoke` puts the site, category, paging token and page size into a JSON body with a
 * `siteId` header, then converts the reply through `ResponseMapper.toResource`. A success becomes
 * a `ListSection` holding the mapped `page_categories` items and the reply's `blogNextPageToken`,
 * which the caller passes back as `nextPageToken` for the following page. A failure is emitted as
 * a Failure carrying the mapped error.
 */
package home.feed

import kotlinx.coroutines.flow.FlowCollector
import mapping.ItemListMapper
import mapper.ResponseMapper
import org.json.JSONObject
import resource.Failure
import resource.Resource
import resource.Success
import com.oblalin.aurora.sfcore.home.model.ui_model.ListSection
import java.util.WeakHashMap

class CategoryPageFlow(
    private val siteId: String,
    private val categoryId: String,
    private val nextPageToken: String,
    private val size: String,
    private val repository: AppDataRepository
) {

    suspend operator fun invoke(collector: FlowCollector<Resource<Any?>>) {
        val headers = WeakHashMap<String, String>()
        headers["siteId"] = siteId
        val param = WeakHashMap<String, String>()
        param["siteId"] = siteId
        param["sortBy"] = "displayOrder"
        param["categoryId"] = categoryId
        param["nextPageToken"] = nextPageToken
        param["size"] = size
        param["groupCategories"] = "false"
        val result = ResponseMapper.toResource(
            repository.restService.getPageListingOnCategorySiteDashboard(headers, JSONObject(param as Map<*, *>).toString())
        )
        // A result that is neither Success nor Failure emits nothing, so the collector receives no
        // value.
        if (result is Success<*>) {
            val mapper = ItemListMapper(1)
            val successItem = result.data
            val tmpList = mapper.transformResult(successItem?.result, "page_categories")
            val item = ListSection(tmpList, itemType = 19, nextPageToken = successItem?.result?.blogNextPageToken)
            collector.emit(Success(item, null))
        } else if (result is Failure<*>) {
            val error = ResponseMapper.mapError(result.throwable)
            collector.emit(Failure(null, "error", error, 8))
        }
    }
}
