package com.oblalin.aurora.sfcore.notification.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.oblalin.aurora.commons.base.BaseCommonFragment
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R

/** The user's notifications. */
open class NotificationFragment : BaseCommonFragment() {
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_simple_list, container, false)
        recyclerView = root.findViewById(R.id.recyclerView)
        return root
    }

    /** Shows the list again; with [refresh] it goes back to the top. */
    fun updateList(showLoader: Boolean = false, refresh: Boolean = false) {
        recyclerView?.adapter?.notifyDataSetChanged()
        if (refresh) recyclerView?.scrollToPosition(0)
    }
}
