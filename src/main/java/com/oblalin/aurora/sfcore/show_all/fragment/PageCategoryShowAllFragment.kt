/*
 * Shows a page category tile in full. CategoryAdapter gets the fragment as its click listener, and
 * PageCategoryViewModel's list and error data go to PageCategoryResultHandler kinds 0 and 1 before
 * loadTile runs with the arguments. A tapped ContentEntity goes to openPages, which shows a
 * PageListingFragment for that category. This fragment's "siteId" argument is passed on as the
 * fallback site.
 */
package com.oblalin.aurora.sfcore.show_all.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contenttab.ContentTabLazyProvider
import app.showall.PageCategoryResultHandler
import categories.CategoryAdapter
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import observers.ObserverWrapper
import pages.PageCategoryViewModel

/** A page category tile shown in full ("siteId", "filter", "data" as ContentFragment's); its view model comes through ContentTabLazyProvider kind 28; a tapped category lists its pages. */
class PageCategoryShowAllFragment : BaseFragment(), IRecyclerViewClickListener {
    val viewModelLazy = lazy(ContentTabLazyProvider(this, 28))
    var adapter: CategoryAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sf_simple_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing the fragment routes row taps to onItemClick.
        adapter = CategoryAdapter(this, 1)
        (view as RecyclerView).layoutManager = LinearLayoutManager(view.context)
        view.adapter = adapter
        val viewModel = viewModelLazy.value as PageCategoryViewModel
        viewModel.contentList.observe(viewLifecycleOwner, ObserverWrapper(0, PageCategoryResultHandler(this, 0)))
        viewModel.contentError.observe(viewLifecycleOwner, ObserverWrapper(1, PageCategoryResultHandler(this, 1)))
        // A missing siteId or filter becomes ""; the data id stays null when the "data" bundle or
        // its "id" is missing.
        viewModel.loadTile(arguments?.getString("siteId") ?: "", arguments?.getBundle("data")?.getString("id"), arguments?.getString("filter") ?: "")
    }

    override fun onItemClick(itemObject: Any?) {
        // Taps on anything but a ContentEntity are ignored.
        if (itemObject is ContentEntity) openPages(requireActivity(), itemObject, arguments?.getString("siteId"))
    }

    companion object {
        /** Lists [category]'s pages (of its site, else of site [siteId]) in the activity's container. */
        fun openPages(activity: FragmentActivity, category: ContentEntity, siteId: String?) {
            val pages = PageListingFragment().apply {
                arguments = Bundle().apply { putString("siteId", category.siteId ?: siteId); putString("categoryId", category.id) }
            }
            // The fragment goes into R.id.container_layout with its simple class name,
            // "PageListingFragment", as its tag.
            app.device.DeviceConfig.addFragment(activity, pages, R.id.container_layout, pages.javaClass.simpleName)
        }
    }
}
