package com.oblalin.aurora.recognition_hub.expertise

import com.oblalin.aurora.recognition_hub.base.BaseFragment

/** The recognition hub's expertise to pick from; its view model comes through x0_2 kind 7. */
class ExpertiseListFragment : BaseFragment()
