package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.feed.Section
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R

/**
 * A site's dashboard ("siteId"): its tabs in a pager, the site feed first. While it is shown,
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
        adapter.add(getString(R.string.navigation_feed), FeedFragment.newInstance(siteId, null, Section.SITE, null, null, null))
        pagerAdapter = adapter
        val tabs = TabLayout(requireContext())
        val pager = ViewPager2(requireContext()).apply { this.adapter = adapter }
        viewPager = pager
        TabLayoutMediator(tabs, pager) { tab, position -> tab.text = adapter.titles[position] }.attach()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs)
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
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
