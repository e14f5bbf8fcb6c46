package com.oblalin.aurora.sfcore.sitelisting.views

import androidx.fragment.app.Fragment

/** The sites list (b1); its back control closes it (FragmentClickListener 4). */
class SiteListingFragment : Fragment()
