/*
 * Stacks a tab bar above two equally weighted panes: the ResultRows list of favourited contents
 * and a container for the other tabs' fragments. Only one pane is visible at a time. On view
 * creation and on each pull to refresh, load calls the REST service's must-read endpoint with a
 * "bookmarked" filter and maps each item to a row whose tap opens DetailActivity_All. It then
 * shows either the rows or an error dialog. A tab change swaps the child fragment in the container
 * synchronously.
 */
package com.oblalin.aurora.sfcore.favourites

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.FeedDialogs
import com.google.gson.JsonObject
import com.google.android.material.tabs.TabLayout
import com.oblalin.aurora.sfcore.favourites.files.view.FavoriteFileFragment
import com.oblalin.aurora.sfcore.favourites.people.view.FavouritePeopleFragment
import com.oblalin.aurora.sfcore.favourites.sites.view.FavouriteSitesFragment
import com.oblalin.aurora.sfcore.favourites.video.view.VideoFavouriteFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.ResultRows
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import home.feed.AppDataRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.ResponseMapper

/** The side menu's favourites screen (b1): tabs of the contents the user favourited (the content listing's "bookmarked" filter; a tap opens the content), their favourite people, videos, files and sites. */
class FavouriteBaseFragment : BaseFragment() {
    /** One row per favourite, its title and type. */
    val rows = ResultRows()
    /**
     * Created on first use, not when the fragment is.
     */
    private val repository by lazy { AppDataRepository() }
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var emptyView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contents = rows.inflate(inflater, container).also {
            swipeRefresh = it.findViewById(R.id.swipeRefresh)
            emptyView = it.findViewById(R.id.emptyView)
        }
        // Tabs: the contents (this list), then the favourite people, videos, files and sites, each shown in the tab container below.
        val tab = FrameLayout(requireContext()).apply { id = R.id.m7_favourites_tab; visibility = View.GONE }
        val tabs = TabLayout(requireContext()).apply {
            listOf(R.string.common_content, R.string.m7_people, R.string.m7_videos, R.string.m7_search_files, R.string.navigation_sites).forEach { addTab(newTab().setText(it)) }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(selected: TabLayout.Tab) {
                    // The contents pane and the tab container swap visibility; the container
                    // starts GONE, so the contents show until another tab is picked.
                    contents.isVisible = selected.position == 0
                    tab.isVisible = selected.position != 0
                    // Position 0 gives no fragment, so the container is only emptied.
                    val page = when (selected.position) { 1 -> FavouritePeopleFragment(); 2 -> VideoFavouriteFragment(); 3 -> FavoriteFileFragment(); 4 -> FavouriteSitesFragment(); else -> null }
                    // commitNow runs each transaction before returning, so the old page is gone
                    // before the new one is added, and choosing tab 0 leaves the container empty.
                    childFragmentManager.findFragmentById(R.id.m7_favourites_tab)?.let { childFragmentManager.beginTransaction().remove(it).commitNow() }
                    page?.let { childFragmentManager.beginTransaction().replace(R.id.m7_favourites_tab, it).commitNow() }
                }
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs)
            // Both panes get height 0 with weight 1; since one is always gone, the visible one
            // fills the space under the tabs.
            addView(contents, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(tab, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh.setOnRefreshListener { load() }
        // Loads once here; each pull to refresh loads again.
        load()
    }

    /** Asks for the user's favourite contents again. */
    fun load() = viewLifecycleOwner.lifecycleScope.launch {
        swipeRefresh.isRefreshing = true
        // The request body is the JSON text {"filter":"bookmarked"}.
        val data = JsonObject().apply { addProperty("filter", "bookmarked") }.toString()
        val found = runCatching {
            val response = withContext(Dispatchers.IO) { repository.restService.getMustReadData(data) }
            // A null or non-successful response throws: the error built from the response when
            // there is one, else a plain Throwable. Either one ends up in the failure branch
            // below.
            if (response?.isSuccessful != true) throw response?.let { ResponseMapper.errorFromResponse(it) } ?: Throwable("Genric")
            // Null entries are dropped, and a missing result or list gives no rows.
            response.body()?.result?.listOfItems.orEmpty().filterNotNull().map { content ->
                ResultRows.Row(content.title, content.type) {
                    // The content id falls back to id when contentId is null; the contentType
                    // extra is the item's type mapped through DetailActivity_All.contentTypeOf.
                    startActivity(Intent(requireContext(), DetailActivity_All::class.java).putExtra("contentType", DetailActivity_All.contentTypeOf(content.type))
                        .putExtra("showApprovreject", false).putExtra("title", content.title).putExtra("contentId", content.contentId ?: content.id).putExtra("siteId", content.siteId))
                }
            }
        }.onFailure { if (it is CancellationException) throw it }
        // Reached only when the load was not cancelled, because the failure handler above rethrows
        // a CancellationException; the spinner stops before the rows or the error dialog appear.
        swipeRefresh.isRefreshing = false
        // Rows go to ResultRows together with the empty view; any other failure is mapped to a
        // message for the connection error dialog.
        found.onSuccess { rows.show(it, emptyView) }.onFailure { FeedDialogs.getInstance().showConnectionErrorDialog(requireContext(), ResponseMapper.mapError(it)) }
    }
}
