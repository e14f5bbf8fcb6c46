/*
 * Shows a links tile in full, inside a binding that holds a list and a swipe-refresh control. The
 * binding is created in onCreateView and read in onViewCreated, which builds the adapter, resolves
 * a ContentListViewModel, and connects its error and list data to DynamicLinksResultHandler kinds
 * 0 and 1. One load closure, built from the arguments, runs once at creation and again on every
 * pull to refresh.
 */
package com.oblalin.aurora.sfcore.show_all.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.contenttab.ContentTabLazyProvider
import app.showall.DynamicLinksResultHandler
import bindings.DynamicLinksShowAllBinding
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import contentlist.ContentListAdapter
import observers.ObserverWrapper
import pages.ContentListViewModel

/** A home links tile shown in full ("siteId", "filter", "data" as ContentFragment's); its view model comes through ContentTabLazyProvider kind 25. */
class DynamicLinksTileShowAllFragment : BaseFragment() {
    val viewModelLazy = lazy(ContentTabLazyProvider(this, 25))
    /**
     * Set in onCreateView; the !! in onViewCreated relies on that call order.
     */
    var binding: DynamicLinksShowAllBinding? = null
    var globalSearchAdapter: ContentListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DynamicLinksShowAllBinding(null, inflater.inflate(R.layout.sf_fragment_dynamic_links_show_all, container, false)).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // Passes null where PageListingFragment passes itself as the click listener.
        globalSearchAdapter = ContentListAdapter(null, 2)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = globalSearchAdapter
        val viewModel = viewModelLazy.value as ContentListViewModel
        // The error observer is registered first with kind 0 and the list with kind 1, the reverse
        // of ContentFragment's numbering.
        viewModel.contentError.observe(viewLifecycleOwner, ObserverWrapper(0, DynamicLinksResultHandler(this, 0)))
        viewModel.contentList.observe(viewLifecycleOwner, ObserverWrapper(1, DynamicLinksResultHandler(this, 1)))
        // Reads the arguments on every run, so a refresh repeats the first request: a missing
        // siteId or filter is sent as "", and a missing data id as null.
        val load = {
            viewModel.loadTile(arguments?.getString("siteId") ?: "", arguments?.getBundle("data")?.getString("id"), arguments?.getString("filter") ?: "")
        }
        // A pull to refresh only starts the same load again.
        binding.swipeRefresh.setOnRefreshListener { load() }
        load()
    }
}
