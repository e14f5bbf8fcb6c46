/*
 * Lists one category's pages. ContentListAdapter gets the fragment as its click listener, and
 * PageListingViewModel's pages and error data go to PageListingResultHandler kinds 0 and 1 before
 * loadPages runs with "siteId" and "categoryId". A tapped ContentEntity opens its content detail
 * through HomeFragment.openContent.
 */
package com.oblalin.aurora.sfcore.show_all.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contenttab.ContentTabLazyProvider
import app.showall.PageListingResultHandler
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import contentlist.ContentListAdapter
import observers.ObserverWrapper
import pages.PageListingViewModel

/** A page category's pages ("siteId", "categoryId"); its view model comes through ContentTabLazyProvider kind 29; a tapped page opens its detail. */
class PageListingFragment : BaseFragment(), IRecyclerViewClickListener {
    val viewModelLazy = lazy(ContentTabLazyProvider(this, 29))
    /**
     * Null until onViewCreated; the fragment itself is passed so row taps reach onItemClick.
     */
    var adapter: ContentListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sf_simple_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ContentListAdapter(this, 0)
        (view as RecyclerView).layoutManager = LinearLayoutManager(view.context)
        view.adapter = adapter
        val viewModel = viewModelLazy.value as PageListingViewModel
        viewModel.pages.observe(viewLifecycleOwner, ObserverWrapper(0, PageListingResultHandler(this, 0)))
        viewModel.pagesError.observe(viewLifecycleOwner, ObserverWrapper(1, PageListingResultHandler(this, 1)))
        // A missing siteId or categoryId is sent as "", which covers
        // PageCategoryShowAllFragment.openPages storing a null site.
        viewModel.loadPages(arguments?.getString("siteId") ?: "", arguments?.getString("categoryId") ?: "")
    }

    override fun onItemClick(itemObject: Any?) {
        // Non-ContentEntity taps are ignored; contentId is preferred and id is the fallback,
        // passed with the item's type, siteId and title.
        if (itemObject is ContentEntity) HomeFragment.openContent(requireContext(), itemObject.type, itemObject.contentId ?: itemObject.id, itemObject.siteId, itemObject.title)
    }
}
