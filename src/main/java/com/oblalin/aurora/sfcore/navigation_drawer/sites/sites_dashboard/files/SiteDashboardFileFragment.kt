package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contenttab.ContentTabLazyProvider
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.simpplr.cb.softbanksbgi.R
import dashboardfileui.SiteDashboardFileViewModel
import files.listing.FilesAdapter
import files.model.FileItem

/**
 * A site dashboard's files tab (b1): the folders and files of the site ("siteId") in one folder, its view model
 * through ContentTabLazyProvider kind 6. A folder's tap lists that folder, a file's opens its detail; back lists the folder it was opened from.
 */
class SiteDashboardFileFragment : BaseFragment() {
    private val viewModel by lazy { ContentTabLazyProvider(this, 6)() as SiteDashboardFileViewModel }
    @JvmField val fileItems = ArrayList<FileItem?>()
    /** The folders opened, the one listed last; none for the site's top folder. */
    @JvmField val folders = ArrayList<String>()
    lateinit var filesAdapter: FilesAdapter
    private val back = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            folders.removeAt(folders.size - 1)
            load()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_cloud_files_listing, container, false)
        filesAdapter = FilesAdapter(fileItems)
        filesAdapter.clickListener = object : IRecyclerViewClickListener<FileItem> {
            override fun onItemClick(item: FileItem?) {
                if (item == null) return
                // a file opens as the question page opens an attached one (QuestionDetailActivity.fileClicked)
                if (!item.isFolder) return startActivity(DetailActivity_All.fileDetail(requireContext(), item.id, item.context, item.type))
                folders.add(item.id)
                load()
            }
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = filesAdapter
        }
        viewModel.files.observe(viewLifecycleOwner) { files ->
            fileItems.clear()
            fileItems.addAll(files.orEmpty())
            view.findViewById<View>(R.id.rLayoutNodataAvailable).visibility = if (fileItems.isEmpty()) View.VISIBLE else View.GONE
            filesAdapter.notifyDataSetChanged()
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, back)
        return view
    }

    private fun load() {
        back.isEnabled = isResumed && folders.isNotEmpty()
        viewModel.load(requireArguments().getString("siteId").orEmpty(), folders.lastOrNull())
    }

    // The tab lists its folder each time it is shown, once the pager has settled on it (a reply shown while
    // the pager still scrolls the tab in is laid out by nothing); back steps out of a folder only while it is shown.
    override fun onResume() {
        super.onResume()
        load()
    }

    override fun onPause() {
        super.onPause()
        back.isEnabled = false
    }
}
