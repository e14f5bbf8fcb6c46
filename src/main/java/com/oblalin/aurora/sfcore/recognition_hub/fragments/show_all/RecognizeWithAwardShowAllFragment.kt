package com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** All the awards to recognise with ("award_list"); its view model comes through ContentTabLazyProvider kind 22. */
class RecognizeWithAwardShowAllFragment : BaseFragment()
