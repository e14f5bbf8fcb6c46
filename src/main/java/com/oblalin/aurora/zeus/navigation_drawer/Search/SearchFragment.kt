/*
 * Runs one content search when its view is created and lists each found item's title and type in a
 * ResultRows block inside the search_b2 layout. The query is the "searchString" argument, sent as
 * it is. ContentRequestOnSubscribe makes the request on the io scheduler and delivers the reply on
 * the main thread. A failure opens the connection error dialog, but only while the fragment has a
 * context.
 */
package com.oblalin.aurora.zeus.navigation_drawer.Search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.content.ContentListing
import app.dralelor.ui.FragmentClickListener
import app.feed.FeedDialogs
import com.oblalin.aurora.sfcore.globalsearchfiles.ResultRows
import com.simpplr.cb.softbanksbgi.R
import content.request.ContentRequestOnSubscribe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import repository.ContentRepository
import request.OrgChartRequest

/** The results of one search (b2), the "searchString" argument: the contents ContentRequestOnSubscribe's content search finds; its close control finishes its activity (FragmentClickListener 15). */
class SearchFragment : Fragment() {
    val rows = ResultRows()
    /**
     * Disposed in onDestroyView, so a late reply never reaches rows or views that are gone.
     */
    private var request: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.m4_search_b2, container, false).also {
            val results = it.findViewById<ViewGroup>(R.id.searchResults)
            results.addView(rows.inflate(inflater, results))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val searchString = arguments?.getString("searchString").orEmpty()
        view.findViewById<View>(R.id.searchBack).setOnClickListener(FragmentClickListener(this, 15))
        // Only the title loses its quotes, and only at either end: "\"q4 plan\"" shows as q4 plan,
        // while the query keeps them.
        view.findViewById<TextView>(R.id.searchTitle).text = searchString.trim('"')
        val emptyView = view.findViewById<View>(R.id.emptyView)
        request = Observable.create(ContentRequestOnSubscribe(ContentRepository(app.api.ContentRepository().api), OrgChartRequest().apply { q = searchString }, 1))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A missing result or item list maps to an empty list rather than an error.
                rows.show((it as ContentListing).result?.listOfItems.orEmpty().map { c -> ResultRows.Row(c.title, c.type) }, emptyView)
            }, { context?.let { ctx -> FeedDialogs.getInstance().showConnectionErrorDialog(ctx, it) } })
    }

    override fun onDestroyView() {
        request?.dispose()
        super.onDestroyView()
    }
}
