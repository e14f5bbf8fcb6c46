package com.oblalin.aurora.sfcore.navigation_drawer.Events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.globalsearchfiles.ResultRows
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import dateformat.DateFormatter
import home.feed.AppDataRepository

/**
 * The side menu's events screen (b1): the upcoming events (getUpcomingEvents, EventsPage) of the site in
 * "siteId" (all sites when none), this week's, this month's and later ones, each with its start, a tap opening its event page.
 */
class Events_Activity : BaseFragment() {
    val rows = ResultRows()
    private val repository by lazy { AppDataRepository() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = rows.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rows.fetch(this, view) {
            val data = JsonObject().apply { addProperty("size", 50) }.toString()
            val page = ResultRows.body { repository.restService.getUpcomingEvents(data, mapOf("siteId" to arguments?.getString("siteId").orEmpty())) }?.result
            listOfNotNull(page?.listOfThisWeekEvents, page?.listOfThisMonthEvents, page?.listOfLaterEvents).flatten().map { event ->
                ResultRows.Row(event.title, DateFormatter(0).formatDate(requireContext(), event.startsAt, null, true)) {
                    HomeFragment.openContent(requireContext(), "event", event.contentId, event.siteId, event.title)
                }
            }
        }
    }
}
