/*
 * Lists sites through ResultRows, which inflates the view and runs the fetch block. The block asks
 * searchSites for up to 50 sites with an empty term and the "all" filter. It maps each site to a
 * row showing its title and category name, and a tap on a row opens that site's dashboard in
 * DetailActivity_All.
 */
package com.oblalin.aurora.sfcore.sitelisting.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.globalsearchfiles.ResultRows
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.utils.BaseFragment
import home.feed.AppDataRepository

/** The sites tab of the bottom bar (b1): the sites the user can see (SiteDataServer search), by title with their category, each opening its dashboard. */
class SiteGridFragment : BaseFragment() {
    val rows = ResultRows()
    /**
     * Created on first use inside the fetch block.
     */
    private val repository by lazy { AppDataRepository() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = rows.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rows.fetch(this, view) {
            // The request body is JSON text: term "", filter "all", size 50.
            val data = JsonObject().apply { addProperty("term", ""); addProperty("filter", "all"); addProperty("size", 50) }.toString()
            // If body yields null, or the result or its items are missing, the list is empty.
            ResultRows.body { repository.restService.searchSites(data) }?.result?.listOfItems.orEmpty().map { site ->
                ResultRows.Row(site.title, site.category?.name) {
                    // Opens DetailActivity_All with the "contentType" and "siteId" extras set.
                    startActivity(Intent(requireContext(), DetailActivity_All::class.java).putExtra("contentType", "SiteDashboard").putExtra("siteId", site.siteId))
                }
            }
        }
    }
}
