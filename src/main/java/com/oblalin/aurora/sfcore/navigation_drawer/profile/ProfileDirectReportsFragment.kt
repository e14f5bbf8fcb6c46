package com.oblalin.aurora.sfcore.navigation_drawer.profile

import androidx.fragment.app.Fragment

/** A person's direct reports (b1); its back control closes it (DispatchClickListener 16). */
class ProfileDirectReportsFragment : Fragment()
