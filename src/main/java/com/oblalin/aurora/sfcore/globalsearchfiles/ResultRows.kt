package com.oblalin.aurora.sfcore.globalsearchfiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.FeedDialogs
import com.simpplr.cb.softbanksbgi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.ResponseMapper
import retrofit2.Response

/** A results list's rows (search tabs, favourites, the sites tab, events): a title and a subtitle each, a tap running the row's action. */
class ResultRows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class Row(val title: String?, val subtitle: String?, val open: (() -> Unit)? = null)

    val rows = ArrayList<Row>()

    /** The results layout (m6_search_results) with this list in it. */
    fun inflate(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.m6_search_results, container, false).also {
            it.findViewById<RecyclerView>(R.id.recyclerView).apply {
                layoutManager = LinearLayoutManager(inflater.context)
                adapter = this@ResultRows
            }
        }

    /** Shows [items]; the empty view shows when there are none. */
    fun show(items: List<Row>, emptyView: View) {
        rows.clear()
        rows.addAll(items)
        notifyDataSetChanged()
        emptyView.isVisible = rows.isEmpty()
    }

    /** Loads into the list of [view] (inflated by [inflate]) now and on each pull: [rows] of each [loaded] reply, the app's connection error for an [error] (as [shown] gives it). */
    fun <T> load(owner: Fragment, view: View, loaded: LiveData<T>, error: LiveData<Throwable?>, load: () -> Unit,
                 shown: (Throwable) -> Throwable = ResponseMapper::mapError, rows: (T) -> List<Row>) {
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        val emptyView = view.findViewById<TextView>(R.id.emptyView)
        loaded.observe(owner.viewLifecycleOwner) {
            swipeRefresh.isRefreshing = false
            show(rows(it), emptyView)
        }
        error.observe(owner.viewLifecycleOwner) {
            swipeRefresh.isRefreshing = false
            it?.let { e -> FeedDialogs.getInstance().showConnectionErrorDialog(owner.requireContext(), shown(e)) }
        }
        swipeRefresh.setOnRefreshListener { load() }
        swipeRefresh.isRefreshing = true
        load()
    }

    /** Loads into the list of [view] (inflated by [inflate]) now and on each pull: the rows that [found] gives, the app's connection error for a failure. */
    fun fetch(owner: Fragment, view: View, found: suspend () -> List<Row>) {
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        val emptyView = view.findViewById<TextView>(R.id.emptyView)
        fun load() = owner.viewLifecycleOwner.lifecycleScope.launch {
            swipeRefresh.isRefreshing = true
            val result = runCatching { found() }
            swipeRefresh.isRefreshing = false
            result.onSuccess { show(it, emptyView) }.onFailure { FeedDialogs.getInstance().showConnectionErrorDialog(owner.requireContext(), ResponseMapper.mapError(it)) }
        }
        swipeRefresh.setOnRefreshListener { load() }
        load()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = row.title
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = row.subtitle
        holder.itemView.setOnClickListener { row.open?.invoke() }
    }

    override fun getItemCount() = rows.size

    companion object {
        /** The reply body of [call], asked off the main thread; a refused call throws the app's error for it. */
        suspend fun <T> body(call: suspend () -> Response<T>?): T? {
            val response = withContext(Dispatchers.IO) { call() }
            if (response?.isSuccessful != true) throw response?.let { ResponseMapper.errorFromResponse(it) } ?: Throwable("Genric")
            return response.body()
        }
    }
}
