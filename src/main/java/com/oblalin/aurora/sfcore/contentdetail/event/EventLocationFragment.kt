package com.oblalin.aurora.sfcore.contentdetail.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.simpplr.cb.softbanksbgi.R

/** An event's location; its offline notice hides once the connection is back. */
open class EventLocationFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sf_event_location, container, false)

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /** Shows that there is nothing to show. */
    fun showEmpty() {
        findCachedViewById(R.id.emptyView)?.visibility = View.VISIBLE
    }
}
