/*
 * Builds a Latest record from the "siteId" and "title" arguments and shows the title. It then asks
 * TelmeLorViewModel for the site's managers and members in two separate loadSiteData calls. The
 * managers LiveData fills one name list. The members LiveData fills another, sets the count and
 * ends the refresh spinner. Pull-to-refresh repeats both calls. The scroll listener is attached
 * only when the host is a NavigationDrawerActivity.
 */
package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.listeners.DelegatingListener
import com.google.firebase.iid.f0_2
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.NavigationDrawerActivity
import com.simpplr.cb.softbanksbgi.R
import repository.SiteAboutRepository
import siteinfo.SiteMembersInfo
import telmelor.TelmeLorViewModel

/** A site's about page (backend type 2, "siteId" and "title"): its managers and members through TelmeLorViewModel, reloaded by pull-to-refresh; while it is scrolled, its pull-to-refresh is re-enabled and the drawer host told (DelegatingListener). */
class SitesDashBoardAboutFragment : Fragment() {
    var refreshLayout: SwipeRefreshLayout? = null
    private val viewModel by lazy {
        // The unchecked cast holds only because the single get call asks for TelmeLorViewModel.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = TelmeLorViewModel(SiteAboutRepository(app.api.ContentRepository.instance.api), f0_2()) as T
        })[TelmeLorViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.m7_zeus_site_about, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val site = Latest().apply { siteId = arguments?.getString("siteId"); title = arguments?.getString("title") }
        view.findViewById<TextView>(R.id.siteTitle).text = site.title
        refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.siteAboutRefresh).apply { setOnRefreshListener { load(site) } }
        if (activity is NavigationDrawerActivity) view.findViewById<NestedScrollView>(R.id.siteAboutScroll).setOnScrollChangeListener(DelegatingListener(this, 1))
        // A null reply or list gives an empty string, and a null name gives an empty line.
        fun names(info: SiteMembersInfo?) = info?.followerList.orEmpty().joinToString("\n") { it.name.orEmpty() }
        viewModel.managers.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.siteManagerNames).text = names(it) }
        viewModel.members.observe(viewLifecycleOwner) {
            // Only the members reply stops the spinner, so a refresh can end while managers are
            // still loading.
            refreshLayout?.isRefreshing = false
            // A null reply counts as 0 members.
            view.findViewById<TextView>(R.id.siteMembers).text = getString(R.string.m7_site_members, it?.followerList?.size ?: 0)
            view.findViewById<TextView>(R.id.siteMemberNames).text = names(it)
        }
        // The first load takes the same path as a refresh.
        load(site)
    }

    private fun load(site: Latest) {
        // A missing siteId is sent as an empty string.
        viewModel.loadSiteData(site.siteId.orEmpty(), "managers", site)
        viewModel.loadSiteData(site.siteId.orEmpty(), "members", site)
    }
}
