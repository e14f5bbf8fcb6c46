package com.oblalin.aurora.sfcore.sitelisting.views

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** The sites tab of the bottom bar (b1). */
class SiteGridFragment : BaseFragment()
