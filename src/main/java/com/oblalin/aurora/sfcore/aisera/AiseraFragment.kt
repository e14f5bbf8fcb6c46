package com.oblalin.aurora.sfcore.aisera

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** The side menu's assistant screen (b1); its view model comes through x0_2 kind 14. */
class AiseraFragment : BaseFragment()
