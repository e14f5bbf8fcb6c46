package com.oblalin.aurora.sfcore.globalsearchfiles.files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.x0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.FeedDialogs
import com.oblalin.aurora.sfcore.globalsearchfiles.files.model.SearchFileResultItem
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import globalfile.GlobalFileBasicViewModel

/** The global search's files tab (b1) for the "searchString" argument; its view model comes through x0_2 kind 21. */
class GlobalSearchFilesCommonFragment : BaseFragment() {
    val viewModel by lazy { x0_2(this, 21).invoke() as GlobalFileBasicViewModel }
    val files = ArrayList<SearchFileResultItem>()
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var emptyView: TextView

    /** One row per file found, its title and type. */
    val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = files[position].item?.title
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = files[position].item?.type
        }

        override fun getItemCount() = files.size
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.m6_search_results, container, false)
        swipeRefresh = root.findViewById(R.id.swipeRefresh)
        emptyView = root.findViewById(R.id.emptyView)
        root.findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.files.observe(viewLifecycleOwner) {
            files.clear()
            files.addAll(it)
            adapter.notifyDataSetChanged()
            emptyView.isVisible = files.isEmpty()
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
