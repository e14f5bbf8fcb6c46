package com.oblalin.aurora.zeus.navigation_drawer.profile

import androidx.fragment.app.Fragment

/** The contents a profile's owner published (b2); its back control closes it (FragmentClickListener 19). */
class ProfilePublishedContent : Fragment()
