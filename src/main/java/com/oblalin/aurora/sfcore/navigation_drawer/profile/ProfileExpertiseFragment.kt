package com.oblalin.aurora.sfcore.navigation_drawer.profile

import androidx.fragment.app.Fragment

/** A person's expertise (b1); its back control closes it (DispatchClickListener 17). */
class ProfileExpertiseFragment : Fragment()
