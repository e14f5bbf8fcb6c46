/*
 * Each view creation clears the items, builds a new adapter, and attaches LoaderHelper and the
 * subclass's refresh listener. It then gets the L view model that RepositoryViewModelFactory
 * builds for key and asks it for the first page. Each new value of the files LiveData goes through
 * showPage, which parses the JSON, appends items (or replaces them after a refresh) and records
 * nextPageToken. LoaderHelper uses that token and the loading flag to ask for the next page. The
 * state fields are public, and the refresh listener receives this fragment.
 */
package com.oblalin.aurora.zeus.global_search_files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.RepositoryViewModelFactory
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import com.simpplr.cb.softbanksbgi.R
import filelisting.CloudListing
import files.listing.FilesAdapter
import files.model.FileItem
import resource.Success

/**
 * A b2 cloud provider's files in one folder (argument "folderId", the provider's top folder when
 * absent), listed by the view model the factory builds for [key], a page at a time as the list is
 * scrolled; pulling the list down runs the provider's refresh listener.
 */
abstract class CloudFilesListingFragment<L : CloudListing>(private val key: String, private val type: Class<L>) : Fragment() {
    /**
     * Set when a page is requested and cleared by showPage, which stops the scroll listener from
     * asking for a second page meanwhile.
     */
    @JvmField var loading = false
    /**
     * When set, the next parsed reply replaces the items instead of appending to them. showPage
     * clears it on every reply.
     */
    @JvmField var refreshCalled = false
    @JvmField var forceRefresh = false
    @JvmField var folderId: String? = null
    @JvmField var pageToken: String? = null
    @JvmField var swipeRefreshLayout: PullRefreshLayout? = null
    /**
     * The adapter holds this same list, so it sees every change once it is notified.
     */
    @JvmField val fileItems = ArrayList<FileItem?>()
    @JvmField val loaderHelper = LoaderHelper()
    lateinit var filesAdapter: FilesAdapter
    lateinit var fileLoader: L

    abstract fun refreshListener(): PullRefreshLayout.OnRefreshListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_cloud_files_listing, container, false)
        folderId = arguments?.getString("folderId")
        fileItems.clear()
        filesAdapter = FilesAdapter(fileItems)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = filesAdapter
            addOnScrollListener(loaderHelper)
        }
        swipeRefreshLayout = view.findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout).apply { refreshListener = refreshListener() }
        fileLoader = ViewModelProvider(this, RepositoryViewModelFactory(key, 2))[type]
        // A value the view model already held, for example one kept across a new view, is
        // remembered by identity. LiveData hands that value to a new observer at once, so this
        // check skips it and only later replies are shown.
        val cachedReply = fileLoader.files.value
        fileLoader.files.observe(viewLifecycleOwner) { if (it !== cachedReply) showPage(it) }
        loading = true
        filesAdapter.showProgress = true
        fileLoader.load(folderId, null, forceRefresh, false)
        return view
    }

    private fun showPage(reply: Any?) {
        loading = false
        filesAdapter.showProgress = false
        swipeRefreshLayout?.isRefreshing = false
        // A reply that is not a Success holding a JSON string with a "result" object gives null.
        // The items and token then stay as they were, though the loading flags are still cleared
        // and the no-data view is updated.
        val result = runCatching { JsonParser.parseString((reply as Success<*>).data as String).asJsonObject.getAsJsonObject("result") }.getOrNull()
        if (result != null) {
            if (refreshCalled) fileItems.clear()
            val gson = Gson()
            result.getAsJsonArray("listOfItems")?.forEach { fileItems.add(gson.fromJson(it, FileItem::class.java)) }
            // An absent or JSON-null token gives null, which stops further paging.
            pageToken = result.get("nextPageToken")?.takeIf { !it.isJsonNull }?.asString
            loaderHelper.canLoadMore = pageToken != null
        }
        refreshCalled = false
        view?.findViewById<View>(R.id.rLayoutNodataAvailable)?.visibility = if (fileItems.isEmpty()) View.VISIBLE else View.GONE
        filesAdapter.notifyDataSetChanged()
    }

    /** Loads the next page when the list is scrolled near its end, while there is one. */
    inner class LoaderHelper : RecyclerView.OnScrollListener() {
        var canLoadMore = false

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager as LinearLayoutManager
            // The next page loads only on a downward scroll, with no request pending and a token
            // present. For example, with 20 items, a last visible position of 17 loads the next
            // page and 16 does not.
            if (dy <= 0 || loading || !canLoadMore || manager.findLastVisibleItemPosition() < manager.itemCount - 3) return
            loading = true
            fileLoader.load(folderId, pageToken, forceRefresh, false)
        }

        /** Starts paging again from the first page. */
        fun reset() {
            // Only canLoadMore is cleared; pageToken and the items are left unchanged.
            canLoadMore = false
        }
    }
}
