package com.oblalin.aurora.sfcore.globalsearchfiles.question

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** The global search's questions tab (b1); its view model comes through x0_2 kind 23. */
class GlobalSearchQuestionFragment : BaseFragment()
