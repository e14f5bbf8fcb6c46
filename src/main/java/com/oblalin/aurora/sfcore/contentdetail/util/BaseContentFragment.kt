package com.oblalin.aurora.sfcore.contentdetail.util

import android.view.View
import android.widget.TextView
import androidx.lifecycle.x0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pelradex.PelraDexViewModel
import com.oblalin.aurora.sfcore.contentdetail.models.sentiment.SentimentData
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R

/** The base of the content detail screens (page, blog, album, event), which look their views up through a cache. */
abstract class BaseContentFragment : BaseFragment() {
    /** The awareness check of the content, made on first use (x0_2 kind 18). */
    val awarenessViewModelLazy = lazy(x0_2(this, 18))

    fun awarenessViewModel(): PelraDexViewModel = awarenessViewModelLazy.value as PelraDexViewModel

    /** The page screen's name for the same view model. */
    fun contentDetailViewModel(): PelraDexViewModel = awarenessViewModel()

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

    /** Shows [option] as the chosen answer: the answer list goes, and the results button stays while [data] holds back the final results. */
    fun showSentimentResults(option: String, data: SentimentData) {
        view?.findViewById<View>(R.id.optionsRecycerView)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.viewResultsButton)?.let {
            it.contentDescription = option
            it.visibility = if (data.showFinalResults) View.GONE else View.VISIBLE
        }
    }
}
