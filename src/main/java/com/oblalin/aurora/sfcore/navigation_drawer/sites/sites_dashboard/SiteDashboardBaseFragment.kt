package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.home.SiteMembershipViewModel
import app.mentions.ApiHost
import app.model.SiteDetails2
import app.site.about.SiteAboutFlow
import app.ui.Variant
import app.viewmodel.RepositoryViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Success
import sitedetail.SiteDetailResponse
import java.util.WeakHashMap
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.feed.Section
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.files.SiteDashboardFileFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R

/**
 * A site's dashboard ("siteId"): its about header (name, members, membership) over its tabs in a pager, the site feed (once the site is loaded) first, then its members and its files. While it is shown,
 * [siteid_atDashboard] names the site; [feedFlag] is handed to its feed tab.
 */
class SiteDashboardBaseFragment : BaseFragment() {
    var pagerAdapter: TabsPagerAdapter? = null
    var viewPager: ViewPager2? = null
    var feedFlag: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val siteId = arguments?.getString("siteId").orEmpty()
        siteid_atDashboard = siteId
        feedFlag = arguments?.getBoolean("feedFlag", false) ?: false
        val adapter = TabsPagerAdapter(this)
        pagerAdapter = adapter
        val tabs = TabLayout(requireContext())
        val pager = ViewPager2(requireContext()).apply { this.adapter = adapter }
        viewPager = pager
        TabLayoutMediator(tabs, pager) { tab, position -> tab.text = adapter.titles[position] }.attach()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(inflater.inflate(R.layout.m7_site_about, this, false))
            addView(tabs)
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val siteId = arguments?.getString("siteId").orEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            var detail: SiteDetailResponse? = null
            withContext(Dispatchers.IO) {
                with(SiteAboutFlow(ApiHost(), WeakHashMap(mapOf("siteId" to siteId)), siteId)) {
                    FlowCollector<Any?> { detail = (it as? Success<*>)?.data as SiteDetailResponse? }.collect()
                }
            }
            val site = detail?.result ?: return@launch
            showAbout(view, site)
            // The site feed reads the site (its "siteobject") when it is made; its subject is the site, as home's is "me".
            pagerAdapter?.apply {
                add(getString(R.string.navigation_feed), FeedFragment.newInstance(siteId, siteId, Section.SITE, Gson().toJson(detail), null, null))
                add(getString(R.string.m7_members), SiteMembersFragment().apply {
                    arguments = Bundle().apply { putString("siteId", siteId); putString("access", site.access); putInt("memberCount", site.memberCount) }
                })
                add(getString(R.string.m7_search_files), SiteDashboardFileFragment().apply { arguments = Bundle().apply { putString("siteId", siteId) } })
                notifyDataSetChanged()
            }
        }
    }

    /** The site's name, its member count and its membership button (SiteMembershipViewModel), whose "Request membership" asks the managers. */
    private fun showAbout(view: View, site: SiteDetails2) {
        view.findViewById<TextView>(R.id.siteTitle).text = site.title
        view.findViewById<TextView>(R.id.siteDescription).text = site.description
        view.findViewById<TextView>(R.id.siteMembers).text = getString(R.string.m7_site_members, site.memberCount)
        val button = view.findViewById<TextView>(R.id.siteMembership)
        val requested = view.findViewById<TextView>(R.id.siteMembershipRequested)
        val membership = ViewModelProvider(this, RepositoryViewModelFactory("siteMembershipRepository", 0)).get(SiteMembershipViewModel::class.java)
        membership.updateMembershipViews(requested, button, requireContext(), site, "site_dashbaord", Variant.VARIANT_THREE)
        button.setOnClickListener {
            if (button.text.toString() == getString(R.string.site_user_role_request_membership))
                membership.requestMembership(button, requested, button, site, requireContext())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (siteid_atDashboard == arguments?.getString("siteId").orEmpty()) siteid_atDashboard = ""
    }

    /** The dashboard's tabs, each a title and its fragment. */
    class TabsPagerAdapter(owner: Fragment) : FragmentStateAdapter(owner) {
        val titles = ArrayList<String>()
        val fragmentList = ArrayList<Fragment>()

        fun add(title: String, fragment: Fragment) {
            titles.add(title)
            fragmentList.add(fragment)
        }

        /** The index of the tab titled [title], -1 when there is none. */
        fun getPositionByTitle(title: String): Int = titles.indexOf(title)

        override fun getItemCount() = fragmentList.size
        override fun createFragment(position: Int) = fragmentList[position]
    }

    companion object {
        /** The id of the site whose dashboard is open, "" when none is. */
        @JvmStatic
        var siteid_atDashboard: String = ""
    }
}
