package com.oblalin.aurora.zeus.settings

import androidx.fragment.app.Fragment

/** The settings screen (b2); its back control closes it (FragmentClickListener 22). */
class SettingsFragment : Fragment()
