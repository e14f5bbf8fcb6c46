/*
 * Fills a plain list with a tile's contents. It resolves a ContentListViewModel and connects its
 * list and error data to ContentResultHandler kinds 0 and 1 through ObserverWrapper. The load from
 * the fragment arguments starts only after both observers are registered.
 */
package com.oblalin.aurora.sfcore.show_all.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contenttab.ContentTabLazyProvider
import app.showall.ContentResultHandler
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import contentlist.ContentListAdapter
import observers.ObserverWrapper
import pages.ContentListViewModel

/** A home tile's contents shown in full ("type", "siteId", "filter", "data"); its view model comes through ContentTabLazyProvider kind 24. */
class ContentFragment : BaseFragment() {
    val viewModelLazy = lazy(ContentTabLazyProvider(this, 24))
    /**
     * Null until onViewCreated creates it; unlike PageListingFragment, this fragment passes null
     * where that one passes itself as the click listener.
     */
    var adapter: ContentListAdapter? = null

    /**
     * The layout's root is cast to RecyclerView in onViewCreated, so sf_simple_list must keep a
     * RecyclerView as its root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sf_simple_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ContentListAdapter(null, 0)
        (view as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ContentFragment.adapter
        }
        val viewModel = viewModelLazy.value as ContentListViewModel
        viewModel.contentList.observe(viewLifecycleOwner, ObserverWrapper(0, ContentResultHandler(this, 0)))
        viewModel.contentError.observe(viewLifecycleOwner, ObserverWrapper(1, ContentResultHandler(this, 1)))
        // "data" is a nested bundle; only its "id" entry is used here.
        val data = arguments?.getBundle("data")
        // A missing siteId or filter becomes "", while the id stays null when either the "data"
        // bundle or its "id" is missing.
        viewModel.loadTile(arguments?.getString("siteId") ?: "", data?.getString("id"), arguments?.getString("filter") ?: "")
    }
}
