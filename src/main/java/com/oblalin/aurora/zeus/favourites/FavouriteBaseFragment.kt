package com.oblalin.aurora.zeus.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.FeedDialogs
import com.oblalin.aurora.commons.model.question.Content
import com.oblalin.aurora.zeus.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import content.request.ContentRequestOnSubscribe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import repository.ContentRepository
import request.OrgChartRequest
import searchmodel.SearchResponse

/** The side menu's favourites screen (b2): the contents the user favourited (ContentRequestOnSubscribe's favourites list). */
class FavouriteBaseFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = FavouriteBaseFragment()
    }

    val favourites = ArrayList<Content>()
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var emptyView: TextView
    private var request: Disposable? = null

    /** One row per favourite, its title and type. */
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = favourites[position].title
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = favourites[position].type
        }

        override fun getItemCount() = favourites.size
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
        swipeRefresh.setOnRefreshListener { load() }
        load()
    }

    /** Asks for the user's favourites again. */
    fun load() {
        swipeRefresh.isRefreshing = true
        request?.dispose()
        request = Observable.create(ContentRequestOnSubscribe(ContentRepository(app.api.ContentRepository().api), OrgChartRequest(), 2))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                swipeRefresh.isRefreshing = false
                favourites.clear()
                (it as SearchResponse).result?.listOfItems?.let(favourites::addAll)
                adapter.notifyDataSetChanged()
                emptyView.isVisible = favourites.isEmpty()
            }, {
                swipeRefresh.isRefreshing = false
                context?.let { ctx -> FeedDialogs.getInstance().showConnectionErrorDialog(ctx, it) }
            })
    }

    override fun onDestroyView() {
        request?.dispose()
        super.onDestroyView()
    }
}
