/*
 * Lists one site's upcoming events, or every site's when no siteId argument is given, as rows
 * above a status text. loadEvents builds an event request and calls the REST service in a
 * coroutine bound to the view's lifecycle. On success each event becomes a row with its formatted
 * start date and a tap that opens DetailActivity_All as EventDetail; on failure the status shows
 * the error text.
 */
package com.oblalin.aurora.zeus.navigation_drawer.Events

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.oblalin.aurora.sfcore.globalsearchfiles.ResultRows
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.network.IRestApiService
import com.simpplr.cb.softbanksbgi.R
import dateformat.DateFormatter
import events.UpcomingEvents
import injection.ComponentBuilder
import kotlinx.coroutines.launch
import request.OrgChartRequest
import retrofit2.Retrofit

/** The upcoming events (backend type 2) of the site in "siteId" ("" for all sites), each with its start, a tap opening its event page; loadEvents asks for them again. */
class Events_Listing_Fragment : com.oblalin.aurora.commons.base.BaseCommonFragment() {
    /**
     * Created on first use from the injected Retrofit, so the component is built only when the
     * first load runs.
     */
    private val service by lazy {
        (ComponentBuilder.builder().build().retrofitProvider.get() as Retrofit).create(IRestApiService::class.java)
    }
    var upcomingEvents: UpcomingEvents? = null
    val rows = ResultRows()
    private var status: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        rows.inflate(inflater, container).also { status = it.findViewById(R.id.emptyView) }

    /**
     * The first load shows the loader, which hides any earlier status text.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = loadEvents(false, true)

    /** Requests the events ([isRefresh] for a retry or pull); [showLoader] clears the last message while it loads. */
    fun loadEvents(isRefresh: Boolean, showLoader: Boolean) {
        // The coroutine below needs viewLifecycleOwner, which throws when there is no view, so
        // calls made before the view exists or after it is destroyed do nothing.
        if (view == null) return
        if (showLoader) status?.isVisible = false
        val request = OrgChartRequest().apply {
            setType("event")
            // A missing siteId becomes the empty string, which asks for all sites.
            setSiteId(arguments?.getString("siteId").orEmpty())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching turns a thrown network failure into null, so it takes the same error
            // branch as an unsuccessful reply.
            val reply = runCatching { service.getUpcomingEvents(request) }.getOrNull()
            if (reply?.isSuccessful == true) {
                upcomingEvents = reply.body()?.result
                // Replaces any earlier error text with the empty-list message before the status is
                // handed to the rows.
                status?.setText(R.string.common_no_list_item)
                // A null item list counts as empty, and null entries are dropped.
                rows.show(upcomingEvents?.listOfItems.orEmpty().filterNotNull().map { event ->
                    ResultRows.Row(event.title, DateFormatter(0).formatDate(requireContext(), event.startsAt, null, true)) {
                        // Falls back to the event's id when it has no contentId.
                        startActivity(Intent(requireContext(), DetailActivity_All::class.java).putExtra("contentType", "EventDetail")
                            .putExtra("showApprovreject", false).putExtra("title", event.title).putExtra("contentId", event.contentId ?: event.id))
                    }
                }, status!!)
            } else status?.apply { setText(R.string.common_error_message); isVisible = true }
        }
    }
}
