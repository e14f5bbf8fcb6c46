package com.oblalin.aurora.sfcore.coveo

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** The enterprise search screen (b1); its view model comes through x0_2 kind 19. */
class CoveoSearchFragment : BaseFragment()
