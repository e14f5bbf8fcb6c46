package com.oblalin.aurora.sfcore.show_all.fragment

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** New hires or celebrations shown in full ("param1": the kind); its view model comes through ContentTabLazyProvider kind 27. */
class HireAndCelebrationFragment : BaseFragment()
