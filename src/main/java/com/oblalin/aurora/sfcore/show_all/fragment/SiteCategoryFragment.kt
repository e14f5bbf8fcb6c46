/*
 * Lists a site's categories in full. Unlike the other tile fragments, it resolves a SiteViewModel
 * through DeviceConfig.resolveViewModel with a RepositoryViewModelFactory. Its categories and
 * error data go to SiteCategoryResultHandler kinds 0 and 1 before loadCategories runs.
 */
package com.oblalin.aurora.sfcore.show_all.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.DeviceConfig
import app.showall.SiteCategoryResultHandler
import app.viewmodel.RepositoryViewModelFactory
import categories.CategoryAdapter
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import observers.ObserverWrapper
import site.SiteViewModel

/** A site categories tile shown in full ("siteId", "data" as ContentFragment's); its view model is the site listing's. */
class SiteCategoryFragment : BaseFragment() {
    var adapter: CategoryAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sf_simple_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No click listener is passed, unlike PageCategoryShowAllFragment's CategoryAdapter, which
        // gets the fragment.
        adapter = CategoryAdapter(null, 2)
        (view as RecyclerView).layoutManager = LinearLayoutManager(view.context)
        view.adapter = adapter
        // The factory key "site_view_model" and the class SiteViewModel together pick the
        // instance; the result is cast back to SiteViewModel.
        val viewModel = DeviceConfig.resolveViewModel(this, RepositoryViewModelFactory("site_view_model", 0), SiteViewModel::class) as SiteViewModel
        viewModel.categories.observe(viewLifecycleOwner, ObserverWrapper(0, SiteCategoryResultHandler(this, 0)))
        viewModel.categoriesError.observe(viewLifecycleOwner, ObserverWrapper(1, SiteCategoryResultHandler(this, 1)))
        // A missing siteId becomes ""; the data id stays null when the "data" bundle or its "id"
        // is missing.
        viewModel.loadCategories(arguments?.getString("siteId") ?: "", arguments?.getBundle("data")?.getString("id"))
    }
}
