package com.oblalin.aurora.sfcore.recognition_hub.fragments

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** The recognition hub's dashboard tab; its view model comes through ContentTabLazyProvider kind 15. */
class DraleLorDashboardFragment : BaseFragment()
