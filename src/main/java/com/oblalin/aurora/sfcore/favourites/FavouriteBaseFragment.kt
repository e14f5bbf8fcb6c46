package com.oblalin.aurora.sfcore.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.FeedDialogs
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.globalsearchfiles.ResultRows
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import home.feed.AppDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.ResponseMapper

/** The side menu's favourites screen (b1): the contents the user favourited (the content listing's "bookmarked" filter). */
class FavouriteBaseFragment : BaseFragment() {
    /** One row per favourite, its title and type. */
    val rows = ResultRows()
    private val repository by lazy { AppDataRepository() }
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var emptyView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        rows.inflate(inflater, container).also {
            swipeRefresh = it.findViewById(R.id.swipeRefresh)
            emptyView = it.findViewById(R.id.emptyView)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh.setOnRefreshListener { load() }
        load()
    }

    /** Asks for the user's favourite contents again. */
    fun load() = viewLifecycleOwner.lifecycleScope.launch {
        swipeRefresh.isRefreshing = true
        val data = JsonObject().apply { addProperty("filter", "bookmarked") }.toString()
        val found = runCatching {
            val response = withContext(Dispatchers.IO) { repository.restService.getMustReadData(data) }
            if (response?.isSuccessful != true) throw response?.let { ResponseMapper.errorFromResponse(it) } ?: Throwable("Genric")
            response.body()?.result?.listOfItems.orEmpty().filterNotNull().map { ResultRows.Row(it.title, it.type) }
        }
        swipeRefresh.isRefreshing = false
        found.onSuccess { rows.show(it, emptyView) }.onFailure { FeedDialogs.getInstance().showConnectionErrorDialog(requireContext(), ResponseMapper.mapError(it)) }
    }
}
