package com.oblalin.aurora.sfcore.siterequest.views

import androidx.fragment.app.Fragment

/** The request for a new site (b1); its back control closes it (FragmentClickListener 5). */
class SiteRequestFragment : Fragment()
