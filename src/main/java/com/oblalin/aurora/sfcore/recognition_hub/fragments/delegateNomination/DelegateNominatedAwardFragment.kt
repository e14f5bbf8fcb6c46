/*
 * Hosts a two-tab pager for a delegate-nominated award, with a nominations page and a details
 * page. It takes the current DelegateItem from the activity-scoped GiveAwardViewModel and passes
 * it to both child fragments as arguments. A TabLayoutMediator links the TabLayout to the pager,
 * so each tab's title comes from getTabTitle for its position.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments.delegateNomination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.binding.DelegateAwardTabLayoutBinding

import com.google.android.material.tabs.TabLayoutMediator
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDetailsFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorNominationsFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment

import session.SessionManager

import ui.DelegateAwardPagerAdapter

import viewmodel.GiveAwardViewModel

class DelegateNominatedAwardFragment : BaseFragment() {
    lateinit var binding: DelegateAwardTabLayoutBinding
    /**
     * Same activity-scoped instance as DraleLorNominationsFragment, so both pages see the
     * same delegate state.
     */
    private val viewModel: GiveAwardViewModel by lazy {
        ViewModelProvider(requireActivity())[GiveAwardViewModel::class.java]
    }
    var pagerAdapter: DelegateAwardPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.recognition_hub_tab_layout, container, false)
        binding.lifecycleOwner = this
        binding.themeColors = SessionManager.getBrandColor()

        binding.tabLayout.setSelectedTabIndicatorColor(SessionManager.getBrandColor())
        // Read once. Both child pages get this same item under "delegateItem", the key
        // DraleLorNominationsFragment reads back.
        val delegateItem = viewModel.delegateItem
        pagerAdapter =
            DelegateAwardPagerAdapter(
                childFragmentManager,
                lifecycle,
                1
            )
        // Added first, so it sits at position 0 and gets the nominations title; the order of
        // addFragment calls must match getTabTitle.
        val nominationsFragment = DraleLorNominationsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("delegateItem", delegateItem)
            }
        }
        pagerAdapter?.addFragment(nominationsFragment)
        // Added second, so it sits at position 1 and gets the details title; it receives the same
        // item plus giveAwardFlow and personalizeAwardFlow both set to false.
        val detailsFragment = DraleLorDetailsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("delegateItem", delegateItem)
                putBoolean("giveAwardFlow", false)
                putBoolean("personalizeAwardFlow", false)
            }
        }
        pagerAdapter?.addFragment(detailsFragment)
        binding.viewPager.adapter = pagerAdapter
        // Set to the adapter's item count so pages within that distance of the current one stay
        // created when switching tabs; a null adapter falls back to 1.
        binding.viewPager.offscreenPageLimit = pagerAdapter?.itemCount ?: 1

        // Attached only after the pager adapter is assigned, since the mediator builds one tab per
        // adapter item and names each through getTabTitle.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tabView, position ->
            tabView.text = getTabTitle(position)
        }.attach()
        return binding.root
    }

    fun getTabTitle(position: Int): String {
        // Positions follow the order fragments were added in onCreateView; any position other than
        // 0 or 1 gets an empty title.
        return when (position) {
            0 -> getString(R.string.recognition_hub_tab_nomination)
            1 -> getString(R.string.common_details)
            else -> ""
        }
    }

}
