package com.oblalin.aurora.sfcore.contentdetail.util

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.x0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pelradex.PelraDexViewModel
import com.oblalin.aurora.commons.model.sentiment.SentimentModel
import com.oblalin.aurora.sfcore.contentdetail.models.sentiment.SentimentData
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import feedback.adapter.FeedbackAdapter

/** The base of the content detail screens (page, blog, album, event), which look their views up through a cache. */
abstract class BaseContentFragment : BaseFragment() {
    /** The awareness check of the content, made on first use (x0_2 kind 18). */
    val awarenessViewModelLazy = lazy(x0_2(this, 18))

    fun awarenessViewModel(): PelraDexViewModel = awarenessViewModelLazy.value as PelraDexViewModel

    /** The page screen's name for the same view model. */
    fun contentDetailViewModel(): PelraDexViewModel = awarenessViewModel()

    /** The fragment manager of the detail host (the b1 or b2 DetailActivity_All); null on another host. */
    fun detailFragmentManager(): FragmentManager? =
        (activity as? com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All)?.detailFragmentManager
            ?: (activity as? com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All)?.detailFragmentManager

    /** Drops the cached views once the view is gone. */
    abstract fun clearFindViewByIdCache()

    lateinit var recyclerView: RecyclerView
    lateinit var segmentRecyclerView: RecyclerView
    var likeCountTextView: View? = null

    /** Gives the screen's lists (set by the screen first) a vertical layout where they have none. */
    fun initBaseViews() {
        for (list in listOf(recyclerView, segmentRecyclerView)) {
            if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(list.context)
        }
    }

    /**
     * Shows the results of the sentiment question in place of its answers: each answer's share of [data]'s ratings
     * (counted by rating, 1 the best, so the last answer's is the first count), the reader's own (its rating, else [option]) marked.
     */
    fun showSentimentResults(option: String, data: SentimentData) {
        view?.findViewById<View>(R.id.optionsRecycerView)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.viewResultsButton)?.visibility = View.GONE
        val labels = resources.getStringArray(R.array.sentiment_options)
        val counts = data.ratings.orEmpty()
        val total = counts.sum().coerceAtLeast(1)
        val rows = ArrayList(labels.mapIndexed { p, label ->
            val mine = data.rating?.let { it == labels.size - p } ?: (label == option)
            SentimentModel(label, counts.getOrElse(labels.lastIndex - p) { 0 } * 100 / total, R.color.bluecolor, mine, p == labels.lastIndex)
        })
        view?.findViewById<RecyclerView>(R.id.sentimentResultsRecyclerView)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = FeedbackAdapter(1, requireActivity(), rows)
            it.visibility = View.VISIBLE
        }
    }
}
