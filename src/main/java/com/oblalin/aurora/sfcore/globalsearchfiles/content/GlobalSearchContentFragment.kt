/*
 * Shows the results of one global search term in a ResultRows list, searching content or sites
 * depending on the searchForType argument. onCreateView inflates the shared results layout and
 * keeps its refresh and empty views, and onViewCreated starts search, which runs again on every
 * pull. search builds a JSON body holding the term, runs sites or contents on the IO dispatcher,
 * then hands the rows to ResultRows.show or the error to the connection dialog. Each row's tap
 * lambda captures its own item and opens DetailActivity_All.
 */
package com.oblalin.aurora.sfcore.globalsearchfiles.content

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.FeedDialogs
import com.oblalin.aurora.sfcore.globalsearchfiles.ResultRows
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import com.oblalin.aurora.sfcore.modelnew.home.searchListing.site.content.ContentSearchResult
import com.oblalin.aurora.sfcore.modelnew.home.searchListing.site.site.SiteSearchResult
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.softbanksbgi.R
import home.feed.AppDataRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.ResponseMapper
import resource.Failure
import search.network.GlobalSearchFlow
import search.network.SearchRepository

/** The global search's content tab (b1), or its sites tab when the "searchForType" argument is "Site", for the "searchString" argument. */
class GlobalSearchContentFragment : Fragment() {
    /** The rows found; a tap opens the content's detail or the site's dashboard. */
    val rows = ResultRows()
    /**
     * Built on first use; the content flow and the site call share its restService.
     */
    private val repository by lazy { AppDataRepository() }
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var emptyView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        rows.inflate(inflater, container).also {
            swipeRefresh = it.findViewById(R.id.swipeRefresh)
            emptyView = it.findViewById(R.id.emptyView)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout shows its own spinner on a pull, so only the first load sets isRefreshing by
        // hand.
        swipeRefresh.setOnRefreshListener { search() }
        swipeRefresh.isRefreshing = true
        search()
    }

    private fun search() = viewLifecycleOwner.lifecycleScope.launch {
        // For a term of cat the body is {"term":"cat"}, and a missing argument sends an empty term
        // instead of failing.
        val data = JsonObject().apply { addProperty("term", arguments?.getString("searchString").orEmpty()) }.toString()
        // Cancellation is rethrown so that leaving the view ends the coroutine without an error
        // dialog; every other failure is kept in found.
        val found = runCatching { withContext(Dispatchers.IO) { if (arguments?.getString("searchForType") == "Site") sites(data) else contents(data) } }.onFailure { if (it is CancellationException) throw it }
        // Cleared before either branch, so the spinner stops on success and on failure alike.
        swipeRefresh.isRefreshing = false
        found.onSuccess { rows.show(it, emptyView) }.onFailure { FeedDialogs.getInstance().showConnectionErrorDialog(requireContext(), ResponseMapper.mapError(it)) }
    }

    private suspend fun contents(data: String): List<ResultRows.Row> {
        var result: Any? = null
        // The flow is collected to its end and only its last emission is kept, so earlier
        // emissions are overwritten.
        GlobalSearchFlow(SearchRepository(repository.restService), data).collect { result = it }
        // A Failure emission becomes an exception that search turns into the dialog; one without a
        // throwable becomes a generic Throwable.
        if (result is Failure<*>) throw (result as Failure<*>).throwable ?: Throwable("Genric")
        // A null data or result gives a null page, which maps to an empty row list and so shows
        // the empty view.
        val page = ((result as resource.Resource<*>).data as BaseResponse<*>?)?.result as ContentSearchResult?
        return page?.listOfItems.orEmpty().mapNotNull { it?.item }.map { item ->
            ResultRows.Row(item.title, item.summary) { openContent(item) }
        }
    }

    private suspend fun sites(data: String): List<ResultRows.Row> {
        // Runs on the IO dispatcher because search calls it inside withContext; a null response or
        // a non-success status throws, mapped from the response when there is one.
        val response = repository.restService.getGlobalSearchResultsSite(data)
        if (response?.isSuccessful != true) throw response?.let { ResponseMapper.errorFromResponse(it) } ?: Throwable("Genric")
        val page = response.body()?.result as SiteSearchResult?
        return page?.listOfItems.orEmpty().mapNotNull { it?.item }.map { site ->
            ResultRows.Row(site.title, site.category?.name) {
                // A site row opens that site's dashboard, keyed only by its siteId.
                startActivity(Intent(requireContext(), DetailActivity_All::class.java).putExtra("contentType", "SiteDashboard").putExtra("siteId", site.siteId))
            }
        }
    }

    private fun openContent(item: ContentSearchResult.Item) {
        val type = item.type.orEmpty()
        // A missing type is passed as an empty string, and the activity starts with whatever
        // contentTypeOf returns for it.
        val contentType = DetailActivity_All.contentTypeOf(type)
        startActivity(Intent(requireContext(), DetailActivity_All::class.java).putExtra("contentType", contentType)
            .putExtra("showApprovreject", false).putExtra("title", item.title).putExtra("contentId", item.id))
    }
}
