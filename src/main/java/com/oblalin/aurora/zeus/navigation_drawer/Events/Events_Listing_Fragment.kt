package com.oblalin.aurora.zeus.navigation_drawer.Events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.oblalin.aurora.zeus.network.IRestApiService
import com.simpplr.cb.softbanksbgi.R
import events.UpcomingEvents
import injection.ComponentBuilder
import kotlinx.coroutines.launch
import request.OrgChartRequest
import retrofit2.Retrofit

/** The upcoming events (backend type 2) of the site in "siteId" ("" for all sites); loadEvents asks for them again. */
class Events_Listing_Fragment : com.oblalin.aurora.commons.base.BaseCommonFragment() {
    private val service by lazy {
        (ComponentBuilder.builder().build().retrofitProvider.get() as Retrofit).create(IRestApiService::class.java)
    }
    var upcomingEvents: UpcomingEvents? = null
    private var status: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { setPadding(48, 48, 48, 48) }.also { status = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = loadEvents(false, true)

    /** Requests the events ([isRefresh] for a retry or pull); [showLoader] clears the last message while it loads. */
    fun loadEvents(isRefresh: Boolean, showLoader: Boolean) {
        if (view == null) return
        if (showLoader) status?.text = ""
        val request = OrgChartRequest().apply {
            setType("event")
            setSiteId(arguments?.getString("siteId").orEmpty())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val reply = runCatching { service.getUpcomingEvents(request) }.getOrNull()
            if (reply?.isSuccessful == true) upcomingEvents = reply.body()?.result
            else status?.setText(R.string.common_error_message)
        }
    }
}
