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
import app.config.DeviceConfig
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.NominationColleagueShowAllFragment
import di.AppModule
import injection.ComponentBuilder
import viewmodel.GiveAwardViewModel
import viewmodel.ViewModelFactory

/** The recognition hub: its tabs are the recognition activity, the awards to give and the nominations to make. */
class DraleLorFragment : BaseCommonFragment() {
    class Binding(root: View) {
        val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
        val viewPager: ViewPager2 = root.findViewById(R.id.viewPager)
    }

    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_drale_lor, container, false)
        binding = Binding(root)
        // The give-award and nomination tabs list the hub's pending actions (recognition/v2/hub/actions): the awards
        // to give or judge (the manage-awards list) and the open nominations to nominate colleagues for; they are made
        // again once the actions have loaded.
        @Suppress("UNCHECKED_CAST")
        val actions = DeviceConfig.fragmentViewModel(this, ViewModelFactory(ComponentBuilder.builder().networkModule(AppModule()).build().viewModelMap() as Map<Class<*>, javax.inject.Provider<*>>), GiveAwardViewModel::class) as GiveAwardViewModel
        var loaded = 0L
        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 3
            override fun getItemId(position: Int) = if (position == 0) 0L else position + 3 * loaded
            override fun containsItem(itemId: Long) = itemId == 0L || itemId / 3 == loaded
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> DraleLorActivityFragment()
                1 -> retrofit2.a_2.p(actions.awardListData.value ?: ArrayList<DelegateItem>(), -1)
                else -> NominationColleagueShowAllFragment(actions.nominationList.value ?: ArrayList(), -1, false)
            }
        }
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager, DispatchingCallback(this, 3)).attach()
        actions.totalCount.observe(viewLifecycleOwner) { loaded++; adapter.notifyDataSetChanged() }
        actions.fetchAwardList("", false, false)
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
