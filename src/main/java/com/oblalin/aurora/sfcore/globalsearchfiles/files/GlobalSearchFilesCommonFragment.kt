package com.oblalin.aurora.sfcore.globalsearchfiles.files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.x0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.FeedDialogs
import com.oblalin.aurora.sfcore.globalsearchfiles.ResultRows
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import globalfile.GlobalFileBasicViewModel

/** The global search's files tab (b1) for the "searchString" argument; its view model comes through x0_2 kind 21. */
class GlobalSearchFilesCommonFragment : BaseFragment() {
    val viewModel by lazy { x0_2(this, 21).invoke() as GlobalFileBasicViewModel }
    val rows = ResultRows()
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var emptyView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        rows.inflate(inflater, container).also {
            swipeRefresh = it.findViewById(R.id.swipeRefresh)
            emptyView = it.findViewById(R.id.emptyView)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.files.observe(viewLifecycleOwner) {
            // One row per file found, its title and type.
            rows.show(it.map { found -> ResultRows.Row(found.item?.title, found.item?.type) }, emptyView)
            swipeRefresh.isRefreshing = false
        }
        viewModel.error.observe(viewLifecycleOwner) {
            swipeRefresh.isRefreshing = false
            context?.let { ctx -> FeedDialogs.getInstance().showConnectionErrorDialog(ctx, it) }
        }
        swipeRefresh.setOnRefreshListener { search() }
        swipeRefresh.isRefreshing = true
        search()
    }

    private fun search() = viewModel.search(arguments?.getString("searchString").orEmpty())
}
