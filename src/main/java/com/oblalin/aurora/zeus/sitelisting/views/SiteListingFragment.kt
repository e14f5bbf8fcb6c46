package com.oblalin.aurora.zeus.sitelisting.views

import androidx.fragment.app.Fragment

/** The sites list (b2); its back control closes it (FragmentClickListener 23). */
class SiteListingFragment : Fragment()
