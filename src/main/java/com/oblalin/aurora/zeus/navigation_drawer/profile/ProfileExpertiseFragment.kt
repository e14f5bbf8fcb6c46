package com.oblalin.aurora.zeus.navigation_drawer.profile

import androidx.fragment.app.Fragment

/** A person's expertise (backend type 2); its back control closes it (FragmentClickListener 17). */
class ProfileExpertiseFragment : Fragment()
