package com.oblalin.aurora.zeus.sitelisting.views

import com.oblalin.aurora.zeus.utils.BaseFragment

/** The sites tab of the bottom bar (b2). */
class SiteGridFragment : BaseFragment()
