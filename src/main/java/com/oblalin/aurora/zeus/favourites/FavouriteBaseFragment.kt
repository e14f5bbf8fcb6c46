/*
 * Lists the user's favourites through ResultRows, which inflates the layout and receives the rows.
 * load runs when the view is first created and on every swipe refresh. It disposes any request in
 * flight, then builds an Observable from ContentRequestOnSubscribe with 2, which works on the io
 * scheduler and delivers on the main thread. Success maps the SearchResponse items to title and
 * type rows, and failure shows the connection error dialog. onDestroyView disposes the request, so
 * no callback touches the views after they are gone.
 */
package com.oblalin.aurora.zeus.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.FeedDialogs
import com.oblalin.aurora.sfcore.globalsearchfiles.ResultRows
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

    /** One row per favourite, its title and type. */
    val rows = ResultRows()
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var emptyView: TextView
    private var request: Disposable? = null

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

    /** Asks for the user's favourites again. */
    fun load() {
        swipeRefresh.isRefreshing = true
        // Disposing the previous request means a second pull cancels the first, and only the
        // latest reply reaches the rows.
        request?.dispose()
        request = Observable.create(ContentRequestOnSubscribe(ContentRepository(app.api.ContentRepository().api), OrgChartRequest(), 2))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                swipeRefresh.isRefreshing = false
                // A null result or null list becomes an empty list, which is still passed to
                // rows.show along with emptyView.
                rows.show((it as SearchResponse).result?.listOfItems.orEmpty().map { c -> ResultRows.Row(c.title, c.type) }, emptyView)
            }, {
                swipeRefresh.isRefreshing = false
                // context is null once the fragment is detached, and then no dialog is shown.
                context?.let { ctx -> FeedDialogs.getInstance().showConnectionErrorDialog(ctx, it) }
            })
    }

    override fun onDestroyView() {
        request?.dispose()
        super.onDestroyView()
    }
}
