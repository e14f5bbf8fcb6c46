/*
 * Fills a ResultRows list with the sites returned by the site mention lookup. It calls the lookup
 * with an empty term, filter "all" and size 50, through an IRestApiService built from the injected
 * Retrofit. Each row shows a site name. Tapping it opens SiteDetailBase_Activity with contentType
 * "SiteRequest", the site's id and its name as title.
 */
package com.oblalin.aurora.zeus.sitelisting.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.oblalin.aurora.sfcore.globalsearchfiles.ResultRows
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.zeus.network.IRestApiService
import com.oblalin.aurora.zeus.utils.BaseFragment
import injection.ComponentBuilder
import retrofit2.Retrofit
import java.util.WeakHashMap

/** The sites tab of the bottom bar (b2): the sites the user can see (v1/content/sites/list), each opening its site screen as a site link does. */
class SiteGridFragment : BaseFragment() {
    val rows = ResultRows()
    /**
     * Lazy, so the component and Retrofit are built on first use, inside the fetch block.
     */
    private val service by lazy {
        (ComponentBuilder.builder().build().retrofitProvider.get() as Retrofit).create(IRestApiService::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = rows.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rows.fetch(this, view) {
            // One request only; no further page is asked for.
            val data = WeakHashMap<String?, Any?>().apply { put("term", ""); put("filter", "all"); put("size", 50) }
            // A null body, result or item list gives no rows rather than an error.
            ResultRows.body { service.getSiteMention(data) }?.result?.listOfItems.orEmpty().map { site ->
                ResultRows.Row(site.name, null) {
                    startActivity(Intent(requireContext(), SiteDetailBase_Activity::class.java).putExtra("contentType", "SiteRequest")
                        .putExtra("siteId", site.id).putExtra("title", site.name))
                }
            }
        }
    }
}
