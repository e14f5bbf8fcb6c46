/*
 * Inflates the Confluence results layout and hangs a one-line-per-item list on its RecyclerView.
 * Binding looks up the layout's views once per onCreateView, and ResultsAdapter shows each entry
 * of its items list through toString, so any object type can be listed. mBinding and
 * swipeRefreshLayout are lateinit and hold a value only after onCreateView has run.
 */
package com.oblalin.aurora.sfcore.globalsearchfiles.confulence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.confluence.ConfluenceFilesViewModel
import com.simpplr.cb.softbanksbgi.R

/** The Confluence files found by the global search. */
class GlobalSearchConfluenceFilesFragment : Fragment() {
    /** The views the results show in. */
    class Binding(root: View) {
        /**
         * Each property has a non-null type, so a layout without one of these ids fails here, when
         * Binding is built, rather than at first use.
         */
        val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
        val loadingView: View = root.findViewById(R.id.loadingView)
        val emptyView: View = root.findViewById(R.id.emptyView)
        val emptyMessage: TextView = root.findViewById(R.id.emptyMessage)
        val retryView: View = root.findViewById(R.id.retryView)
    }

    /** One row per result, its text shown as is. */
    class ResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var isLoading = false
        var items: ArrayList<Any> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position].toString()
        }

        override fun getItemCount() = items.size
    }

    var searchResults = ArrayList<Any>()
    var searchResultsUnfiltered = ArrayList<Any>()
    var searchText: String? = null
    var isLoading = false
    /**
     * One adapter lives as long as the fragment, while the view and its RecyclerView are rebuilt
     * and reattached to it on each onCreateView.
     */
    val adapter = ResultsAdapter()
    /**
     * Built on first access and scoped to this fragment, so the same instance is returned across
     * configuration changes.
     */
    val viewModel: ConfluenceFilesViewModel by lazy { ViewModelProvider(this)[ConfluenceFilesViewModel::class.java] }
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var mBinding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_global_search_confluence, container, false)
        mBinding = Binding(root)
        // Looked up directly because Binding has no field for the refresh layout.
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        mBinding.recyclerView.adapter = adapter
        return root
    }
}
