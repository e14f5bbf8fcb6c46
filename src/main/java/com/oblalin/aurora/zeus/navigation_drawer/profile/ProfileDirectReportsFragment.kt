package com.oblalin.aurora.zeus.navigation_drawer.profile

import androidx.fragment.app.Fragment

/** A person's direct reports (b2); its back control closes it (FragmentClickListener 16). */
class ProfileDirectReportsFragment : Fragment()
