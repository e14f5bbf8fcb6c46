/*
 * Lists the onboarding contents for the "siteId" argument, with pull-to-refresh and an empty view.
 * Two view model live data drive the screen. Each content list replaces the adapter's rows and
 * stops the spinner. Each error stops the spinner and shows a connection dialog. A load starts as
 * soon as the view is created and again on every pull.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.contenttab.ContentTabLazyProvider
import app.feed.FeedDialogs
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import contentlist.ContentListAdapter
import pages.ContentListViewModel

/**
 * The onboarding content listing ("siteId"): the user's onboarding contents (getOnBoardingData), a row
 * opening its content as a home row does; its view model comes through ContentTabLazyProvider kind 2.
 * [mixPanelOnBoardingEvent] names the screen for analytics.
 */
class OnboardingContentFragment : BaseFragment(), IRecyclerViewClickListener {
    var mixPanelOnBoardingEvent: String? = null
    /**
     * Nothing resolves the view model until onViewCreated reads value.
     */
    val viewModelLazy = lazy(ContentTabLazyProvider(this, 2))
    var adapter: ContentListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.m6_search_results, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ContentListAdapter(this, 0).also { this.adapter = it }
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        val emptyView = view.findViewById<View>(R.id.emptyView)
        val viewModel = viewModelLazy.value as ContentListViewModel
        // The observers are bound to viewLifecycleOwner, so they stop with the view and are not
        // stacked when the view is recreated.
        viewModel.contentList.observe(viewLifecycleOwner) {
            swipeRefresh.isRefreshing = false
            adapter.setContentList(it as List<*>)
            // This is checked after the list is set, so an empty list shows the empty view and any
            // row hides it.
            emptyView.isVisible = adapter.itemCount == 0
        }
        viewModel.contentError.observe(viewLifecycleOwner) {
            swipeRefresh.isRefreshing = false
            FeedDialogs.getInstance().showConnectionErrorDialog(requireContext(), it as Throwable?)
        }
        // A missing "siteId" is loaded as an empty id.
        val load = { viewModel.loadOnboarding(arguments?.getString("siteId") ?: "") }
        swipeRefresh.setOnRefreshListener { load() }
        // Setting the spinner by code does not call the refresh listener, so the first load is
        // started directly below.
        swipeRefresh.isRefreshing = true
        load()
    }

    override fun onItemClick(itemObject: Any?) {
        // The content id is preferred, falling back to the entity's id. Any other kind of item is
        // ignored.
        if (itemObject is ContentEntity) HomeFragment.openContent(requireContext(), itemObject.type, itemObject.contentId ?: itemObject.id, itemObject.siteId, itemObject.title)
    }
}
