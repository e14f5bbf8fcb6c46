/*
 * Hosts a two-page ViewPager2 joined to a tab strip. Each page comes from a_2.o with its position,
 * and the tabs are set up through TabLayoutMediator with DispatchingCallback kind 5. The intent's
 * "position" extra picks the page shown first.
 */
package com.oblalin.aurora.sfcore.show_all

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.DispatchingCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.simpplr.cb.softbanksbgi.R
import retrofit2.a_2

/** The "show all" screen of the home's people tiles: its tabs are celebrations (0) and new hires (1); "position" picks the tab shown first. */
open class HomeShowAllActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sf_activity_home_show_all)
        val pager = findViewById<ViewPager2>(R.id.viewPager)
        pager.adapter = object : FragmentStateAdapter(this) {
            // The page count is fixed at 2, so positions are only 0 and 1.
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment = a_2.o(position)
        }
        // TabLayoutMediator needs the pager's adapter set before attach, otherwise it throws
        // IllegalStateException, so this must stay after the adapter assignment.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), pager, DispatchingCallback(this, 5)).attach()
        // No smooth scroll, so the page opens in place; a missing extra gives 0, and ViewPager2
        // clamps values outside 0..1 to the page range.
        pager.setCurrentItem(intent.getIntExtra("position", 0), false)
    }
}
