package com.oblalin.aurora.sfcore.globalsearchfiles.content

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.FeedDialogs
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import com.oblalin.aurora.sfcore.modelnew.home.searchListing.site.content.ContentSearchResult
import com.oblalin.aurora.sfcore.modelnew.home.searchListing.site.site.SiteSearchResult
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.softbanksbgi.R
import home.feed.AppDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.ResponseMapper
import resource.Failure
import search.network.GlobalSearchFlow
import search.network.SearchRepository

/** The global search's content tab (b1), or its sites tab when the "searchForType" argument is "Site", for the "searchString" argument. */
class GlobalSearchContentFragment : Fragment() {
    /** Rows of title and subtitle; a content row's tap opens its detail. */
    val rows = ArrayList<Triple<String?, String?, (() -> Unit)?>>()
    private val repository by lazy { AppDataRepository() }
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var emptyView: TextView

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (title, subtitle, open) = rows[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = title
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = subtitle
            holder.itemView.setOnClickListener { open?.invoke() }
        }

        override fun getItemCount() = rows.size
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
        swipeRefresh.setOnRefreshListener { search() }
        swipeRefresh.isRefreshing = true
        search()
    }

    private fun search() = viewLifecycleOwner.lifecycleScope.launch {
        val data = JsonObject().apply { addProperty("term", arguments?.getString("searchString").orEmpty()) }.toString()
        val found = runCatching { withContext(Dispatchers.IO) { if (arguments?.getString("searchForType") == "Site") sites(data) else contents(data) } }
        swipeRefresh.isRefreshing = false
        found.onSuccess {
            rows.clear()
            rows.addAll(it)
            adapter.notifyDataSetChanged()
            emptyView.isVisible = rows.isEmpty()
        }.onFailure { FeedDialogs.getInstance().showConnectionErrorDialog(requireContext(), ResponseMapper.mapError(it)) }
    }

    private suspend fun contents(data: String): List<Triple<String?, String?, (() -> Unit)?>> {
        var result: Any? = null
        GlobalSearchFlow(SearchRepository(repository.restService), data).collect { result = it }
        if (result is Failure<*>) throw (result as Failure<*>).throwable ?: Throwable("Genric")
        val page = ((result as resource.Resource<*>).data as BaseResponse<*>?)?.result as ContentSearchResult?
        return page?.listOfItems.orEmpty().mapNotNull { it?.item }.map { item ->
            Triple(item.title, item.summary, { openContent(item) })
        }
    }

    private suspend fun sites(data: String): List<Triple<String?, String?, (() -> Unit)?>> {
        val response = repository.restService.getGlobalSearchResultsSite(data)
        if (response?.isSuccessful != true) throw response?.let { ResponseMapper.errorFromResponse(it) } ?: Throwable("Genric")
        val page = response.body()?.result as SiteSearchResult?
        return page?.listOfItems.orEmpty().mapNotNull { it?.item }.map { Triple(it.title, it.category?.name, null) }
    }

    private fun openContent(item: ContentSearchResult.Item) {
        val type = item.type.orEmpty()
        val contentType = when {
            type.equals("event", true) -> "EventDetail"
            type.equals("album", true) -> "AlbumDetail"
            type.equals("page", true) -> "PageDetail"
            type.equals("blogpost", true) || type.equals("blog_post", true) -> "BlogDetail"
            else -> ""
        }
        startActivity(Intent(requireContext(), DetailActivity_All::class.java).putExtra("contentType", contentType)
            .putExtra("showApprovreject", false).putExtra("title", item.title).putExtra("contentId", item.id))
    }
}
