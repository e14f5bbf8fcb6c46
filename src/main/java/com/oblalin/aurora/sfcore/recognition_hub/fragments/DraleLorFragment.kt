package com.oblalin.aurora.sfcore.recognition_hub.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.oblalin.aurora.commons.base.BaseCommonFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.DispatchingCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.simpplr.cb.softbanksbgi.R

/** The recognition hub: its tabs are the recognition activity, giving an award and nominations. */
class DraleLorFragment : BaseCommonFragment() {
    class Binding(root: View) {
        val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
        val viewPager: ViewPager2 = root.findViewById(R.id.viewPager)
    }

    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_drale_lor, container, false)
        binding = Binding(root)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 3
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> DraleLorActivityFragment()
                1 -> DraleLorGiveAwardFragment()
                else -> DraleLorNominationsFragment()
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager, DispatchingCallback(this, 3)).attach()
        return root
    }

    /** The title of the tab at [position]; any other position gets an empty title. */
    fun getTabTitle(position: Int): String = when (position) {
        0 -> getString(R.string.recognition_hub_tab_activity)
        1 -> getString(R.string.recognition_hub_tab_give_award)
        2 -> getString(R.string.recognition_hub_tab_nomination)
        else -> ""
    }
}
